/*
 * Lists the VIP plans in reply order. Every field is text, so the coin cost must be parsed before
 * it is compared with a balance.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * VIP plans that can be redeemed with coins, listed under result.
 */
public class WisVipInfo implements Serializable {

    private List<VipInfo> result;

    public List<VipInfo> getResult() {
        return result;
    }

    /**
     * One plan. All values are strings: gold is the coin cost (parsed by the caller), time the
     * duration text, and status "0" marks a plan that is not a best seller.
     */
    public static class VipInfo implements Serializable {

        private String id;
        /**
         * Integer parsing fails if this is null or non-numeric.
         */
        private String gold;
        private String time;
        /**
         * A string flag compared with "0" as text; this class does not tell other values apart.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getGold() {
            return gold;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
