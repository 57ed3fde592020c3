/*
 * Parses the reply to an entered transfer code. A missing status reads as 0, so the reply counts
 * as a rejection.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Reply to entering a transfer code; status 1 accepts it, otherwise message is shown.
 */
public class WisTransferCodeInputResponseEntity implements Serializable {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
