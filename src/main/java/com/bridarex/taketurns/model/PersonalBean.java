/*
 * Holds a status/info block and one user record, each reachable through a get/set pair on the
 * outer class. The nested UserBean is a flat set of profile fields with one accessor pair each and
 * no derived values, so whatever the setters store is exactly what the getters return. Mixed field
 * types matter to readers: primitive ints and the boolean read as 0 or false when unset, while
 * Object and String fields read as null.
 */
package com.bridarex.taketurns.model;

public class PersonalBean {
    /**
     * Both msg and user start null; a caller must check getUser() before reading any profile field
     * from it.
     */
    private MsgBean msg;
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Same two fields as the other MsgBean classes in this package, but a separate static type, so
     * a PersonalBean.MsgBean cannot be passed where another bean's MsgBean is expected.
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
     * Flat profile record: each field has a plain getter and setter, nothing is checked, and
     * counts such as fansCount or canyuCount are not recomputed from any list.
     */
    public static class UserBean {
        private int user_id;
        private int uuid;
        private String uhiddenid;
        private String unickname;
        /**
         * These Object fields accept any value, so code reading them must test the runtime type
         * before casting, and null is a normal value.
         */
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
         * money is a primitive int with no bounds or sign check, so an unset value and a real zero
         * both read as 0.
         */
        private int money;
        private String phoneKey;
        /**
         * flag is an int here, while the VideosBean and ListBean records in this package keep
         * their flag fields as String, so comparisons must match the type of the bean in hand.
         */
        private int flag;
        private int fansCount;
        private int gzCount;
        /**
         * zanCount is Object although gzCount beside it is an int, so the two counts are read
         * differently: one may be null, the other defaults to 0.
         */
        private Object zanCount;
        private Object credit;
        private int idCard;
        private int canyuCount;
        private int guanzhuCount;
        /**
         * Boolean field, so its getter follows the is-prefix form isGz rather than getGz; unset it
         * reads false.
         */
        private boolean gz;

        public boolean isGz() {
            return gz;
        }

        public void setGz(boolean gz) {
            this.gz = gz;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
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

        public Object getZanCount() {
            return zanCount;
        }

        public void setZanCount(Object zanCount) {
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

        public int getCanyuCount() {
            return canyuCount;
        }

        public void setCanyuCount(int canyuCount) {
            this.canyuCount = canyuCount;
        }

        public int getGuanzhuCount() {
            return guanzhuCount;
        }

        public void setGuanzhuCount(int guanzhuCount) {
            this.guanzhuCount = guanzhuCount;
        }
    }
}
