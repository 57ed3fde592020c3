/*
 * Carries a login flag, status, message, an int vip_time, one nested account record and a list of
 * payment options. MyInfoBean is a flat record of thirty-two fields, thirty of them strings, with
 * money and egold as ints; PayMoneyBean holds six fields for one option, with money as a string
 * but discount and original_money as ints. Getters return stored references and setters overwrite
 * them; none of these classes is Serializable, and nothing links or checks fields against each
 * other.
 */
package com.torvadex.mvp.model.beans;

import java.util.List;

public class WisRechargeInfoBean {

    private int islogin;
    /**
     * my_info stays null until setMy_info is called, so reading any account field through
     * getMy_info() needs a null check first.
     */
    private MyInfoBean my_info;
    private int status;
    private String message;
    /**
     * vip_time is an int that reads 0 until set, so 0 cannot be told apart from a value never
     * supplied.
     */
    private int vip_time;
    /**
     * pay_money is held as the exact list passed in; callers that sort or filter getPay_money()
     * change the bean's own list.
     */
    private List<PayMoneyBean> pay_money;

    public int getIslogin() {
        return islogin;
    }

    public MyInfoBean getMy_info() {
        return my_info;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getVip_time() {
        return vip_time;
    }

    public List<PayMoneyBean> getPay_money() {
        return pay_money;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public void setMy_info(MyInfoBean my_info) {
        this.my_info = my_info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }

    public void setPay_money(List<PayMoneyBean> pay_money) {
        this.pay_money = pay_money;
    }

    /**
     * MyInfoBean is static, so instances can be created and filled on their own before being
     * attached with setMy_info.
     */
    public static class MyInfoBean {

        private String viplevel;
        private String regip;
        /**
         * This status is a String, while WisRechargeInfoBean.status is an int; they are separate
         * fields and comparing them needs a conversion.
         */
        private String status;
        private String loginnum;
        private String sex;
        private String lastloginip;
        private String priv;
        private String regdate;
        private String touxiang;
        /**
         * is_deleted, money_islocked and is_locked are strings rather than booleans, so a caller
         * compares their text, and an unset one is null.
         */
        private String is_deleted;
        private String uid;
        private String money_islocked;
        private String is_locked;
        private String activated_flag;
        private String mobile;
        private String email;
        private String username;
        private String nickname;
        private String lastlogin;
        private String register_qudaoid;
        private String groupid;
        private String password;
        private String credit;
        private String ologin;
        private String totalfav;
        private String salt;
        private String locked_date;
        private String openid;
        private String avatar;
        /**
         * money is an int in MyInfoBean but a String in PayMoneyBean; moving a value between them
         * needs String.valueOf or Integer.parseInt, the latter throwing NumberFormatException on
         * non-numeric text.
         */
        private int money;
        private String register_siteid;
        /**
         * egold, like money, is a primitive int, so it reads 0 when never set and cannot be null.
         */
        private int egold;

        public String getViplevel() {
            return viplevel;
        }

        public String getRegip() {
            return regip;
        }

        public String getStatus() {
            return status;
        }

        public String getLoginnum() {
            return loginnum;
        }

        public String getSex() {
            return sex;
        }

        public String getLastloginip() {
            return lastloginip;
        }

        public String getPriv() {
            return priv;
        }

        public String getRegdate() {
            return regdate;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public String getUid() {
            return uid;
        }

        public String getMoney_islocked() {
            return money_islocked;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public String getActivated_flag() {
            return activated_flag;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLastlogin() {
            return lastlogin;
        }

        public String getRegister_qudaoid() {
            return register_qudaoid;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getPassword() {
            return password;
        }

        public String getCredit() {
            return credit;
        }

        public String getOlogin() {
            return ologin;
        }

        public String getTotalfav() {
            return totalfav;
        }

        public String getSalt() {
            return salt;
        }

        public String getLocked_date() {
            return locked_date;
        }

        public String getOpenid() {
            return openid;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getMoney() {
            return money;
        }

        public String getRegister_siteid() {
            return register_siteid;
        }

        public int getEgold() {
            return egold;
        }

        public void setViplevel(String viplevel) {
            this.viplevel = viplevel;
        }

        public void setRegip(String regip) {
            this.regip = regip;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setLoginnum(String loginnum) {
            this.loginnum = loginnum;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setLastloginip(String lastloginip) {
            this.lastloginip = lastloginip;
        }

        public void setPriv(String priv) {
            this.priv = priv;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setMoney_islocked(String money_islocked) {
            this.money_islocked = money_islocked;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public void setActivated_flag(String activated_flag) {
            this.activated_flag = activated_flag;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setLastlogin(String lastlogin) {
            this.lastlogin = lastlogin;
        }

        public void setRegister_qudaoid(String register_qudaoid) {
            this.register_qudaoid = register_qudaoid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setOlogin(String ologin) {
            this.ologin = ologin;
        }

        public void setTotalfav(String totalfav) {
            this.totalfav = totalfav;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setLocked_date(String locked_date) {
            this.locked_date = locked_date;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setRegister_siteid(String register_siteid) {
            this.register_siteid = register_siteid;
        }

        public void setEgold(int egold) {
            this.egold = egold;
        }
    }

    /**
     * Each PayMoneyBean describes one entry of pay_money; entries are independent objects with no
     * reference back to the list or its parent.
     */
    public static class PayMoneyBean {

        private int ad_time;
        private String money;
        /**
         * No method derives one price field from another; money, discount and original_money are
         * each returned exactly as set, so any computed price must be worked out by the caller.
         */
        private int discount;
        private int original_money;
        /**
         * is_default is an int flag; nothing here ensures that only one entry in pay_money has it
         * nonzero, so a caller picking a default must handle none or several.
         */
        private int is_default;
        private String name;

        public int getAd_time() {
            return ad_time;
        }

        public String getMoney() {
            return money;
        }

        public int getDiscount() {
            return discount;
        }

        public int getOriginal_money() {
            return original_money;
        }

        public int getIs_default() {
            return is_default;
        }

        public String getName() {
            return name;
        }

        public void setAd_time(int ad_time) {
            this.ad_time = ad_time;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setOriginal_money(int original_money) {
            this.original_money = original_money;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
