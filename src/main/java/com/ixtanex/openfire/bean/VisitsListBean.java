/*
 * Holds a reply with an int result, a message, a list of category strings and a VisitsEntity whose
 * weeks list gives, per entry, three text slots am, nm and pm. All values pass through setters and
 * getters unchanged, and getters hand out the stored objects, so edits to a returned list or
 * entity change this bean.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * 门诊列表
 */
public class VisitsListBean {

    private VisitsEntity visits;
    private String msg;
    /**
     * category is a plain List<String>; null if never set, with duplicates and order kept exactly
     * as given.
     */
    private List<String> category;
    private int result;

    public void setVisits(VisitsEntity visits) {
        this.visits = visits;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public VisitsEntity getVisits() {
        return visits;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getCategory() {
        return category;
    }

    public int getResult() {
        return result;
    }

    /**
     * Static so it can be built on its own; doctor_id, notify and both times are Strings with no
     * format check.
     */
    public static class VisitsEntity {

        private String doctor_id;
        private String notify;
        private String createTime;
        private String updateTime;
        /**
         * weeks has no fixed length here, so a caller indexing by position must check size first;
         * asking for index 6 of a five-entry list throws IndexOutOfBoundsException.
         */
        private List<WeeksEntity> weeks;

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setNotify(String notify) {
            this.notify = notify;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWeeks(List<WeeksEntity> weeks) {
            this.weeks = weeks;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getNotify() {
            return notify;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<WeeksEntity> getWeeks() {
            return weeks;
        }

        /**
         * Same three String fields as VisitsResponseBean.DayBean but a separate type, so moving
         * data between them means copying am, nm and pm one by one.
         */
        public static class WeeksEntity {

            private String am;
            private String nm;
            private String pm;

            public void setAm(String am) {
                this.am = am;
            }

            public void setNm(String nm) {
                this.nm = nm;
            }

            public void setPm(String pm) {
                this.pm = pm;
            }

            public String getAm() {
                return am;
            }

            public String getNm() {
                return nm;
            }

            public String getPm() {
                return pm;
            }
        }
    }
}
