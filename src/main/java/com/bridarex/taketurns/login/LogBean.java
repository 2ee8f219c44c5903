/*
 * Maps the third-party login response: a msg part with status and info text, and a user part with
 * the account's fields. LoginFirstActivity parses the server's JSON into it with Gson, then reads
 * msg.status, user.uuid and user.unickname. Gson fills fields by name, so each field name must
 * match its JSON key, and keys absent from the JSON leave fields at null, 0 or false.
 */
package com.bridarex.taketurns.login;

public class LogBean {

    /**
     * Null if the JSON has no msg object; LoginFirstActivity calls getMsg().getStatus() without a
     * check.
     */
    private MsgBean msg;
    private UserBean user;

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

    public static class MsgBean {

        private String info;
        /**
         * Compared as text against "200" by LoginFirstActivity, so it must hold exactly that
         * string for the login to proceed.
         */
        private String status;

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

    public static class UserBean {

        /**
         * Typed Object, so Gson picks the Java type from the JSON value; a number such as 12
         * arrives as Double 12.0. LoginFirstActivity saves uuid as the user id instead.
         */
        private Object user_id;
        /**
         * Read by LoginFirstActivity and saved as text under the "user_id" preference; it stays 0
         * if the key is absent.
         */
        private int uuid;
        private String uhiddenid;
        private String uqqid;
        private Object weiboid;
        private String unickname;
        private Object usignture;
        private Object uqq;
        private Object uwechat;
        private Object utweet;
        private String add_time;
        private String avatar;
        private String sex;
        private Object birthday;
        private Object bloodType;
        /**
         * The int fields here default to 0 when their key is absent from the response.
         */
        private int money;
        private String phoneKey;
        private int flag;
        /**
         * These counts are untyped, so each holds whatever Gson built: a Double for a number, a
         * String for text, or null if missing.
         */
        private Object fansCount;
        private Object gzCount;
        private Object zanCount;
        private int credit;
        private int idCard;
        private Object canyuCount;
        private Object guanzhuCount;
        private Object loginType;
        /**
         * Stays false when the response has no gz key.
         */
        private boolean gz;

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

        public String getUqqid() {
            return uqqid;
        }

        public void setUqqid(String uqqid) {
            this.uqqid = uqqid;
        }

        public Object getWeiboid() {
            return weiboid;
        }

        public void setWeiboid(Object weiboid) {
            this.weiboid = weiboid;
        }

        /**
         * Saved by LoginFirstActivity under the "unickname" preference after a successful login.
         */
        public String getUnickname() {
            return unickname;
        }

        public void setUnickname(String unickname) {
            this.unickname = unickname;
        }

        public Object getUsignture() {
            return usignture;
        }

        public void setUsignture(Object usignture) {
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

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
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

        public String getPhoneKey() {
            return phoneKey;
        }

        public void setPhoneKey(String phoneKey) {
            this.phoneKey = phoneKey;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public Object getFansCount() {
            return fansCount;
        }

        public void setFansCount(Object fansCount) {
            this.fansCount = fansCount;
        }

        public Object getGzCount() {
            return gzCount;
        }

        public void setGzCount(Object gzCount) {
            this.gzCount = gzCount;
        }

        public Object getZanCount() {
            return zanCount;
        }

        public void setZanCount(Object zanCount) {
            this.zanCount = zanCount;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public int getIdCard() {
            return idCard;
        }

        public void setIdCard(int idCard) {
            this.idCard = idCard;
        }

        public Object getCanyuCount() {
            return canyuCount;
        }

        public void setCanyuCount(Object canyuCount) {
            this.canyuCount = canyuCount;
        }

        public Object getGuanzhuCount() {
            return guanzhuCount;
        }

        public void setGuanzhuCount(Object guanzhuCount) {
            this.guanzhuCount = guanzhuCount;
        }

        public Object getLoginType() {
            return loginType;
        }

        public void setLoginType(Object loginType) {
            this.loginType = loginType;
        }

        public boolean isGz() {
            return gz;
        }

        public void setGz(boolean gz) {
            this.gz = gz;
        }
    }
}
