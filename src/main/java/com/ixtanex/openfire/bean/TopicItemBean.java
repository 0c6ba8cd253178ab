/*
 * Holds the forum labels reply: a result code, a message and ListEntity rows that add sort order
 * and creation time to the inherited Label fields.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * Forum labels (get_labels): result, msg and the labels.
 */
public class TopicItemBean {

    private int result;
    private String msg;
    /**
     * Null until setList is called.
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
     * One label, with its sort order and creation time.
     */
    public static class ListEntity extends Label {

        /**
         * Sort order is kept as text; sorting by it numerically needs parsing.
         */
        private String sort;
        private String createTime;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }

}
