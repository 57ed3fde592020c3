/*
 * Only status is mapped and other reply keys are dropped. A missing status reads as 0, so no
 * banner is shown.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Bookshelf banner reply; only the status is read, 1 meaning the banner is shown.
 */
public class WisBannerBean implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }
}
