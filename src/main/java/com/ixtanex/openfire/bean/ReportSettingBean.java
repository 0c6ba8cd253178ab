/*
 * Carries a message, an int result code and a nested ShareEntity holding two share settings, all
 * set and read through plain accessors.
 */
package com.ixtanex.openfire.bean;

/*
描述：设置报告分享
*/
public class ReportSettingBean {

    private String msg;
    private int result;
    private ShareEntity share;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public ShareEntity getShare() {
        return share;
    }

    /**
     * Both settings are Strings, not booleans or ints. If no share object was set, getShare
     * returns null.
     */
    public static class ShareEntity {

        private String read_share;
        private String allow_share;

        public void setRead_share(String read_share) {
            this.read_share = read_share;
        }

        public void setAllow_share(String allow_share) {
            this.allow_share = allow_share;
        }

        public String getRead_share() {
            return read_share;
        }

        public String getAllow_share() {
            return allow_share;
        }
    }
}
