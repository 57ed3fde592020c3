/*
 * Holds one response made of a status code, a message, islogin, vip_time and a DataBean, which in
 * turn groups two id strings, two gold counts and five small nested holders. Every level is a
 * separate object, so a reader calls getData() and then a nested getter such as
 * getRead_chapter_lock() to reach a value. None of these classes computes or validates anything;
 * each field keeps whatever was last set, or null or 0 if never set.
 */
package com.torvadex.mvp.model.beans;

public class WisAdDataBean {
    /**
     * status, islogin and vip_time are plain ints with no link between them; nothing in this class
     * reads vip_time as a time or checks its range.
     */
    private int status;
    private String message;
    private int islogin;
    private int vip_time;
    /**
     * Null until setData runs, so chained calls like getData().getClick().getClick_nums() throw
     * NullPointerException unless each level is checked first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getIslogin() {
        return islogin;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getVip_time() {
        return vip_time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }

    public static class DataBean {
        /**
         * read_banner_google_id and shelf_banner_google_id have getters but no setters in this
         * class, so no method here ever writes them.
         */
        private String read_banner_google_id;
        private String shelf_banner_google_id;
        private ReadNativeBean read_native;
        private ReadChapingBean read_chaping;
        private ReadChapterLockBean read_chapter_lock;
        private Click click;
        private TaskReward task_reward;

        /**
         * click and task_reward, like the other nested holders, are null until set, while gold_num
         * and gold_coin_unlock default to 0 on their own.
         */
        public Click getClick() {
            return click;
        }

        public void setClick(Click click) {
            this.click = click;
        }

        public String getRead_banner_google_id() {
            return read_banner_google_id;
        }

        public String getShelf_banner_google_id() {
            return shelf_banner_google_id;
        }

        public ReadNativeBean getRead_native() {
            return read_native;
        }

        public ReadChapingBean getRead_chaping() {
            return read_chaping;
        }

        public void setRead_chaping(ReadChapingBean read_chaping) {
            this.read_chaping = read_chaping;
        }

        /**
         * Declared below several methods, but still ordinary DataBean instance fields; their
         * position in the class body changes nothing.
         */
        private int gold_num;
        private int gold_coin_unlock;

        public int getGold_num() {
            return gold_num;
        }

        public void setGold_num(int gold_num) {
            this.gold_num = gold_num;
        }

        public int getGold_coin_unlock() {
            return gold_coin_unlock;
        }

        public void setGold_coin_unlock(int gold_coin_unlock) {
            this.gold_coin_unlock = gold_coin_unlock;
        }

        public ReadChapterLockBean getRead_chapter_lock() {
            return read_chapter_lock;
        }

        public TaskReward getTask_reward() {
            return task_reward;
        }

        public void setTask_reward(TaskReward task_reward) {
            this.task_reward = task_reward;
        }

        public void setRead_chapter_lock(ReadChapterLockBean read_chapter_lock) {
            this.read_chapter_lock = read_chapter_lock;
        }

        public void setRead_native(ReadNativeBean read_native) {
            this.read_native = read_native;
        }

        /**
         * Pairs a google_id string with an int count that reads 0 when never set.
         */
        public static class ReadChapingBean {
            private String google_id;
            private int count;

            public String getGoogle_id() {
                return google_id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setGoogle_id(String google_id) {
                this.google_id = google_id;
            }
        }

        /**
         * Groups two id strings and two chapter-count ints; all four have setters, while A and B
         * below have only getters.
         */
        public static class ReadChapterLockBean {
            private String google_id1;
            private String google_id2;
            private int free_chapter_nums;
            private int unlock_chapter_nums;
            /**
             * Only getA and getB exist for these two, so no method in this class changes them from
             * their default of 0.
             */
            private int B;
            private int A;

            public int getA() {
                return A;
            }

            public int getB() {
                return B;
            }

            public int getFree_chapter_nums() {
                return free_chapter_nums;
            }

            public String getGoogle_id1() {
                return google_id1;
            }

            public String getGoogle_id2() {
                return google_id2;
            }

            public int getUnlock_chapter_nums() {
                return unlock_chapter_nums;
            }

            public void setFree_chapter_nums(int free_chapter_nums) {
                this.free_chapter_nums = free_chapter_nums;
            }

            public void setGoogle_id1(String google_id1) {
                this.google_id1 = google_id1;
            }

            public void setGoogle_id2(String google_id2) {
                this.google_id2 = google_id2;
            }

            public void setUnlock_chapter_nums(int unlock_chapter_nums) {
                this.unlock_chapter_nums = unlock_chapter_nums;
            }
        }

        /**
         * Wraps a single google_id string; TaskReward below has the same shape but is a distinct
         * type, so the two are not interchangeable.
         */
        public static class ReadNativeBean {

            private String google_id;

            public String getGoogle_id() {
                return google_id;
            }

            public void setGoogle_id(String google_id) {
                this.google_id = google_id;
            }
        }

        /**
         * Holds two ints, click_nums and click_space_time; the class attaches no unit or range to
         * either and its setters accept any int, negatives included.
         */
        public static class Click {
            private int click_nums;
            private int click_space_time;

            public int getClick_nums() {
                return click_nums;
            }

            public void setClick_nums(int click_nums) {
                this.click_nums = click_nums;
            }

            public int getClick_space_time() {
                return click_space_time;
            }

            public void setClick_space_time(int click_space_time) {
                this.click_space_time = click_space_time;
            }
        }

        public static class TaskReward {
            private String google_id;

            public String getGoogle_id() {
                return google_id;
            }

            public void setGoogle_id(String google_id) {
                this.google_id = google_id;
            }
        }
    }
}
