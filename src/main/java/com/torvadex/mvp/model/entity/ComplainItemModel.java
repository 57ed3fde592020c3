/*
 * Server reply with the same status, message and login fields as BaseEntity, plus a list of
 * options that each have an id, a name and a select flag. The outer class and the nested class are
 * both Serializable, so the whole list can be passed in an Intent.
 */
package com.torvadex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class ComplainItemModel implements Serializable {

    private int status;
    private String message;
    private int islogin;
    /**
     * Stays null when the reply has no result list, so check it before iterating.
     */
    private List<ResultBean> result;

    public int getIslogin() {
        return islogin;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean implements Serializable {

        private String id;
        private String name;
        /**
         * Defaults to false, so every item starts unselected unless the parsed data or setSelect
         * sets it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
