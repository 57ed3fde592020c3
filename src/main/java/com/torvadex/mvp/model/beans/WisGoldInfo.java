/*
 * Lists the purchasable coin packages in reply order. Every value stays text, so any comparison or
 * sum must parse it first.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Coin packages offered for purchase, listed under result.
 */
public class WisGoldInfo implements Serializable {

    private List<GoldInfo> result;

    public List<GoldInfo> getResult() {
        return result;
    }

    /**
     * One package. All values are display strings; discount and givegold of "0" mean none.
     */
    public static class GoldInfo implements Serializable {

        private String money;
        private String gold;
        /**
         * givegold and discount hold "0" when there is none rather than being absent, so test the
         * text, not for null.
         */
        private String givegold;
        private String discount;
        private String originalmoney;

        public String getMoney() {
            return money;
        }

        public String getGold() {
            return gold;
        }

        public String getGivegold() {
            return givegold;
        }

        public String getDiscount() {
            return discount;
        }

        public String getOriginalmoney() {
            return originalmoney;
        }
    }
}
