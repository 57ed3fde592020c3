/*
 * Common server reply envelope: a status code, a message and a login flag. It is Serializable so
 * it can be passed in an Intent or Bundle.
 */
package com.torvadex.mvp.model.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private int status;
    private String message;
    private int islogin;

    public int getIslogin() {
        return islogin;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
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
}
