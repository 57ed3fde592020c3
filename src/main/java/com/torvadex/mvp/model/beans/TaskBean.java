/*
 * Holds the parsed task list in reply order. Each TaskInfo carries its id, name, reward, content
 * and the prompt text with its status.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Task list for the coins dialog: a status and the list of tasks under data.
 */
public class TaskBean implements Serializable {

    private int status;
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<TaskInfo> data;

    public int getStatus() {
        return status;
    }

    public List<TaskInfo> getData() {
        return data;
    }

    /**
     * One task. prompt_status is compared against "1" and "2" as text, so it is kept as a String.
     */
    public static class TaskInfo implements Serializable {

        private String id;
        private String name;
        /**
         * Text, so any arithmetic on the reward needs parsing first.
         */
        private String reward_num;
        private String content;
        private String prompt_message;
        /**
         * Field names match the reply's JSON keys; renaming one silently leaves it null after
         * parsing.
         */
        private String prompt_status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getReward_num() {
            return reward_num;
        }

        public String getContent() {
            return content;
        }

        public String getPrompt_message() {
            return prompt_message;
        }

        public String getPrompt_status() {
            return prompt_status;
        }
    }
}
