/*
 * Holds three string fields plus a message and an int status, each read and written through a
 * plain getter and setter. gold, task_time and read_time are strings, so any numeric use needs
 * parsing first, and an unset one reads back as null rather than zero.
 */
package com.torvadex.mvp.model.beans;

public class WisReadTimeBean {

    private String gold;
    private String task_time;
    private String read_time;
    private String message;
    private int status;

    public String getGold() {
        return gold;
    }

    public String getTask_time() {
        return task_time;
    }

    public String getRead_time() {
        return read_time;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
