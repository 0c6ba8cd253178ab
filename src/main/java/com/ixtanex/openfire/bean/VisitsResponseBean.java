/*
 * Holds a notify text and a weeks list of DayBean entries, each with am, nm and pm strings,
 * through plain accessors that store and return references unchanged.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * 门诊时间
 */
public class VisitsResponseBean {

    private String notify;
    private List<DayBean> weeks;

    public void setNotify(String notify) {
        this.notify = notify;
    }

    /**
     * weeks is stored by reference, so later changes to the caller's list show up here.
     */
    public void setWeeks(List<DayBean> weeks) {
        this.weeks = weeks;
    }

    public String getNotify() {
        return notify;
    }

    public List<DayBean> getWeeks() {
        return weeks;
    }

    /**
     * Static nested type with no checks; any of its three strings is null if never set.
     */
    public static class DayBean {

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
