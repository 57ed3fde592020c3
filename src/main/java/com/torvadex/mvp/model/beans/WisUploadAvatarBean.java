/*
 * Maps only status from the upload reply; a missing status reads as 0, meaning not uploaded.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Avatar upload reply; only the status is read, 1 meaning uploaded.
 */
public class WisUploadAvatarBean implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }
}
