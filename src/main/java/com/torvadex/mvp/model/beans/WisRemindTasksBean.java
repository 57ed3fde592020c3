/*
 * Holds two ints, reminder and status, read and written through plain accessors; both read 0 until
 * set, so 0 cannot be told apart from never set.
 */
package com.torvadex.mvp.model.beans;

public class WisRemindTasksBean {

    private int reminder;
    private int status;

    public int getReminder() {
        return reminder;
    }

    public int getStatus() {
        return status;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
