/*
 * Holds three boolean switches and a status/info block, with accessor pairs and toString overrides
 * that print every field.
 */
package com.bridarex.taketurns.model;

public class ShareBean {
    /**
     * Primitive booleans read false when unset, so an unfilled bean reports all three as false.
     */
    private boolean guanzhu;
    private boolean zan;
    private boolean tousu;
    private MsgBean msg;

    public boolean isGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(boolean guanzhu) {
        this.guanzhu = guanzhu;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public boolean isTousu() {
        return tousu;
    }

    public void setTousu(boolean tousu) {
        this.tousu = tousu;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Separate static type from the other MsgBean classes in this package.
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

        @Override
        public String toString() {
            return "MsgBean{" +
                    "status='" + status + '\'' +
                    ", info='" + info + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the booleans as true or false and nests msg through its own toString; with
        // guanzhu set true and msg unset the output is ShareBean{guanzhu=true, zan=false,
        // tousu=false, msg=null}.
        return "ShareBean{" +
                "guanzhu=" + guanzhu +
                ", zan=" + zan +
                ", tousu=" + tousu +
                ", msg=" + msg +
                '}';
    }
}
