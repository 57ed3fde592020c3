/*
 * Holds the daily sign-in state: the reply's status and message, the can_sign flag, a push time
 * and the reward to show.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Daily sign-in state and reward. can_sign is an int flag (1 = can sign) that the client
 * clears after signing; push_time is a number as text.
 */
public class WisSignInfoBean implements Serializable {

    private int status;
    private String message;
    private int can_sign;
    /**
     * Text, so parse it before any numeric use.
     */
    private String push_time;
    private RewardBean reward;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getCan_sign() {
        return can_sign;
    }

    public String getPush_time() {
        return push_time;
    }

    public RewardBean getReward() {
        return reward;
    }

    /**
     * The only setter. Clearing it to 0 after signing stops this same bean from offering sign-in
     * again without a new request.
     */
    public void setCan_sign(int can_sign) {
        this.can_sign = can_sign;
    }

    /**
     * Reward name and amount, shown as "name +num".
     */
    public static class RewardBean implements Serializable {

        private String name;
        /**
         * num is text and is joined as given; for example, name "Coins" and num "5" show as "Coins
         * +5".
         */
        private String num;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }
}
