/*
 * Maps only status; a missing value reads as 0, so no full package is fetched.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Offline package version check; status 1 means a full package should be fetched.
 */
public class WisVersionBean implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }
}
