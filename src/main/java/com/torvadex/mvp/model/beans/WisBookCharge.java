/*
 * Wraps one charge record under data. Callers check is_charge and, for charged books, parse the
 * unlock value and coin count from their string fields.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Per-book charge settings for the reader. data is null until the reply sets it.
 */
public class WisBookCharge implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * is_charge is an int flag (1 = charged). The two counts arrive as numeric strings and are
     * parsed by the callers with Integer.valueOf.
     */
    public static class DataBean implements Serializable {

        private int is_charge;
        /**
         * Integer.valueOf throws NumberFormatException on null or non-numeric text, so a missing
         * field fails at the caller, not during parsing.
         */
        private String gold_coin_unlock;
        private String gold_num;

        public int getIs_charge() {
            return is_charge;
        }

        public String getGold_coin_unlock() {
            return gold_coin_unlock;
        }

        public String getGold_num() {
            return gold_num;
        }
    }
}
