/*
 * Holds five strings (status, message, Action, productid and payid) behind plain getters and
 * setters, with nothing computed or checked.
 */
package com.torvadex.mvp.model.beans;

public class PurchaseBean {

    /**
     * status is a String here, unlike the int status in DeliveryEntity and the Wis beans, so it is
     * compared as text.
     */
    private String status;
    private String message;
    private String Action;
    private String productid;
    private String payid;

    public String getAction() {
        return Action;
    }

    public String getMessage() {
        return message;
    }

    public String getPayid() {
        return payid;
    }

    public String getProductid() {
        return productid;
    }

    public String getStatus() {
        return status;
    }

    public void setAction(String action) {
        // Assigns the capitalized field Action; Java names are case-sensitive, so the lowercase
        // parameter action does not shadow it and no this. prefix is needed.
        Action = action;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
