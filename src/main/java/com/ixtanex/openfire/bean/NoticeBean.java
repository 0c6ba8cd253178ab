/*
 * Holds one page of lab notices: a result code, a message and a ListEntity per notice with title,
 * summary, time, read count and page URL. Getter and setter pairs only; no field is parsed or
 * checked.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * Lab notices: result, msg and one page of notices.
 */
public class NoticeBean {

    private int result;
    private String msg;
    /**
     * Null until setList is called; an empty page and a missing list look different to callers.
     */
    private List<ListEntity> list;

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

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One notice; detail is the URL of its page.
     */
    public static class ListEntity {

        private String title;
        private String summary;
        /**
         * Kept as the string set, with no date parsing.
         */
        private String createTime;
        /**
         * The read count is text, so arithmetic on it needs parsing.
         */
        private String read_num;
        private String detail;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

    }

}
