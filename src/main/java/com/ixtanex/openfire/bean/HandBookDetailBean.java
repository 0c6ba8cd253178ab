/*
 * Carries one lab handbook entry: a result code and message around a single InfoEntity whose six
 * text fields hold the sections. Getter and setter pairs only; nothing is checked, trimmed or
 * converted.
 */
package com.ixtanex.openfire.bean;

/**
 * One lab handbook entry (test detail): result, msg and its sections in info.
 */
public class HandBookDetailBean {

    private int result;
    private String msg;
    /**
     * One object, not a list; it stays null until setInfo is called, so check it before reading
     * sections.
     */
    private InfoEntity info;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    /**
     * The sections of a handbook entry.
     */
    public static class InfoEntity {

        /**
         * Each section is a plain string set and returned as is; any of them may be null if never
         * set.
         */
        private String summary;
        private String require;
        private String method;
        private String sample;
        private String value;
        /**
         * Read through getSignificance; like the others it has no default text.
         */
        private String significance;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getRequire() {
            return require;
        }

        public void setRequire(String require) {
            this.require = require;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getSample() {
            return sample;
        }

        public void setSample(String sample) {
            this.sample = sample;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSignificance() {
            return significance;
        }

        public void setSignificance(String significance) {
            this.significance = significance;
        }

    }

}
