/*
 * Has getters only. A reply without status reads as 0 and one without message as null, so an empty
 * reply counts as a failure.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Plain status/message reply used by the VIP redeem and complaint requests; status 1 is success.
 */
public class GeneralResponse implements Serializable {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
