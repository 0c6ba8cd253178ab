/*
 * Holds the reply counting reports per project: a result code, a message and one ListEntity per
 * project name. Getters and setters only.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * Report history by project (project_list): each project with the number of reports.
 */
public class HistoryProjectBean {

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
     * A project name and its report count.
     */
    public static class ListEntity {

        private String project_name;
        /**
         * Kept as text, so compare or sum counts only after parsing.
         */
        private String count;

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

    }

}
