/*
 * Holds one notification as plain data: an int result, a String msg and a NotifyEntity with three
 * String fields. The accessors store and return values unchanged, and notify stays null until it
 * is set.
 */
package com.ixtanex.openfire.bean;

public class OfficesBean {

    private NotifyEntity notify;
    private String       msg;
    private int          result;

    public String getMsg() {
        return msg;
    }

    public NotifyEntity getNotify() {
        return notify;
    }

    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotify(NotifyEntity notify) {
        this.notify = notify;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public static class NotifyEntity {

        /**
         * This field shares the name notify with the outer field. OfficesBean.getNotify returns
         * the entity, while NotifyEntity.getNotify returns this String.
         */
        private String notify;
        private String notify_date;
        private String personal_name;

        public String getNotify() {
            return notify;
        }

        public String getNotify_date() {
            return notify_date;
        }

        public String getPersonal_name() {
            return personal_name;
        }

        public void setNotify(String notify) {
            this.notify = notify;
        }

        public void setNotify_date(String notify_date) {
            this.notify_date = notify_date;
        }

        public void setPersonal_name(String personal_name) {
            this.personal_name = personal_name;
        }
    }
}
