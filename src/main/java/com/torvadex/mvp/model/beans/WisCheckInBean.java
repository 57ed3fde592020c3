/*
 * Holds a status and message, a few scalar fields and a list of RewardsBean entries, each pairing
 * an id, an int day and a name with a RewardBean that holds a gold string and a FreeBookBean.
 */
package com.torvadex.mvp.model.beans;

import java.util.List;

/**
 * Neither this class nor its nested classes implements Serializable, unlike WisChapterBean and
 * WisChaptersBean.
 */
public class WisCheckInBean {

    private int status;
    private String message;
    /**
     * sign_tan and continuous_num are ints that read 0 until set; free_url and reward_sum are
     * strings, so reward_sum needs parsing before any arithmetic.
     */
    private int sign_tan;
    private String free_url;
    private String reward_sum;
    private int continuous_num;
    /**
     * Null until setRewards runs; getRewards returns that same list, so callers must null-check
     * before iterating.
     */
    private List<RewardsBean> rewards;

    public int getContinuous_num() {
        return continuous_num;
    }

    public String getFree_url() {
        return free_url;
    }

    public String getMessage() {
        return message;
    }

    public String getReward_sum() {
        return reward_sum;
    }

    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public int getSign_tan() {
        return sign_tan;
    }

    public int getStatus() {
        return status;
    }

    public void setContinuous_num(int continuous_num) {
        this.continuous_num = continuous_num;
    }

    public void setFree_url(String free_url) {
        this.free_url = free_url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReward_sum(String reward_sum) {
        this.reward_sum = reward_sum;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    public void setSign_tan(int sign_tan) {
        this.sign_tan = sign_tan;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class RewardsBean {

        private String id;
        private int day;
        private String name;
        private RewardBean reward;

        public int getDay() {
            return day;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public RewardBean getReward() {
            return reward;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        public static class RewardBean {

            /**
             * gold is a String, not a number, and free_book is null unless set, so reading
             * getFree_book().getDay() needs a null check first.
             */
            private String gold;
            private FreeBookBean free_book;

            public FreeBookBean getFree_book() {
                return free_book;
            }

            public String getGold() {
                return gold;
            }

            public void setFree_book(FreeBookBean free_book) {
                this.free_book = free_book;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public static class FreeBookBean {
                /**
                 * day is a String here while RewardsBean.day is an int, so comparing the two needs
                 * a conversion.
                 */
                private String day;

                public String getDay() {
                    return day;
                }

                public void setDay(String day) {
                    this.day = day;
                }
            }
        }
    }
}
