/*
 * Carries one message string and five int fields through getters and setters that store and return
 * them unchanged. Unlike WisOpenScreenBean, this class does not implement Serializable. Every int
 * field reads 0 until its setter runs, so a returned 0 cannot be told apart from a value that was
 * never set.
 */
package com.torvadex.mvp.model.beans;

public class WisOutPopBean {

    private String message;
    private int dailyshare;
    private int status;
    private int reward_num;
    private int dailyscore;
    private int dailycomment;

    public int getDailycomment() {
        return dailycomment;
    }

    public int getDailyscore() {
        return dailyscore;
    }

    public int getDailyshare() {
        return dailyshare;
    }

    public String getMessage() {
        return message;
    }

    public int getReward_num() {
        return reward_num;
    }

    public int getStatus() {
        return status;
    }

    public void setDailycomment(int dailycomment) {
        this.dailycomment = dailycomment;
    }

    public void setDailyscore(int dailyscore) {
        this.dailyscore = dailyscore;
    }

    public void setDailyshare(int dailyshare) {
        this.dailyshare = dailyshare;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
