/*
 * Wraps one price pair under data. Both prices are display text, so nothing here formats currency
 * or converts them to numbers.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * VIP membership prices shown by the membership dialog.
 */
public class WisGetVipBean implements Serializable {

    /**
     * Null if the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Prices as display strings: the original and the auto-renew price.
     */
    public static class DataBean implements Serializable {

        private String origin_money;
        private String auto_money;

        public String getOrigin_money() {
            return origin_money;
        }

        public String getAuto_money() {
            return auto_money;
        }
    }
}
