/*
 * Carries the user's status, message, user code and uid. Because it is stored as JSON, renaming a
 * field stops saved copies from filling it.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * The signed-in or guest user from autoregister / thirdlogin. Stored as JSON in pref "userbean".
 */
public class WisUserBean implements Serializable {

    private int status;
    private String message;
    private String wis_usercode;
    private String uid;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWis_usercode() {
        return wis_usercode;
    }

    public String getUid() {
        return uid;
    }
}
