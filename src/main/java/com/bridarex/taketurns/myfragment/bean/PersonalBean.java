/*
 * Holds a profile result made of three parts: an int count, a MsgBean with status and info
 * strings, and a UserBean with the user's record. Each is reached through its plain getter and
 * setter. The nested classes are static, so they can be created without a PersonalBean. Only
 * UserBean is Serializable, which lets the user record travel alone in an Intent or Bundle through
 * putSerializable. The outer bean can't travel that way.
 */
package com.bridarex.taketurns.myfragment.bean;

import java.io.Serializable;

public class PersonalBean {

    /**
     * Starts at 0 until set.
     */
    private int count;
    private MsgBean msg;
    private UserBean user;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Both values are Strings, so callers compare status with equals, not ==.
     */
    public static class MsgBean {

        private String status;
        private String info;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Serializable lets this record be written into a Bundle or Intent without its enclosing
     * PersonalBean.
     */
    public static class UserBean implements Serializable {

        /**
         * Object-typed fields take any value, and callers must cast what they read. If the record
         * is serialized, each value held must itself be Serializable, or writing it throws
         * NotSerializableException.
         */
        private Object user_id;
        /**
         * Primitive ints read 0 when never set, so a missing value can't be told apart from a real
         * zero.
         */
        private int uuid;
        private String uhiddenid;
        private String unickname;
        private String usignture;
        private Object uqq;
        private Object uwechat;
        private Object utweet;
        /**
         * Dates are kept as raw Strings; no parsing or format check happens here.
         */
        private String add_time;
        private String avatar;
        /**
         * sex is a String, like the one PraiseListAdapter checks against "1" and "0".
         */
        private String sex;
        private String birthday;
        private Object bloodType;
        private int money;
        private Object phoneKey;
        private int flag;
        private int fansCount;
        private int gzCount;
        private int zanCount;
        private Object credit;
        private int idCard;

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public int getUuid() {
            return uuid;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }

        public String getUhiddenid() {
            return uhiddenid;
        }

        public void setUhiddenid(String uhiddenid) {
            this.uhiddenid = uhiddenid;
        }

        public String getUnickname() {
            return unickname;
        }

        public void setUnickname(String unickname) {
            this.unickname = unickname;
        }

        public String getUsignture() {
            return usignture;
        }

        public void setUsignture(String usignture) {
            this.usignture = usignture;
        }

        public Object getUqq() {
            return uqq;
        }

        public void setUqq(Object uqq) {
            this.uqq = uqq;
        }

        public Object getUwechat() {
            return uwechat;
        }

        public void setUwechat(Object uwechat) {
            this.uwechat = uwechat;
        }

        public Object getUtweet() {
            return utweet;
        }

        public void setUtweet(Object utweet) {
            this.utweet = utweet;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Object getBloodType() {
            return bloodType;
        }

        public void setBloodType(Object bloodType) {
            this.bloodType = bloodType;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public Object getPhoneKey() {
            return phoneKey;
        }

        public void setPhoneKey(Object phoneKey) {
            this.phoneKey = phoneKey;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getGzCount() {
            return gzCount;
        }

        public void setGzCount(int gzCount) {
            this.gzCount = gzCount;
        }

        public int getZanCount() {
            return zanCount;
        }

        public void setZanCount(int zanCount) {
            this.zanCount = zanCount;
        }

        public Object getCredit() {
            return credit;
        }

        public void setCredit(Object credit) {
            this.credit = credit;
        }

        public int getIdCard() {
            return idCard;
        }

        public void setIdCard(int idCard) {
            this.idCard = idCard;
        }
    }
}
