/*
 * Holds the reply counting reports per patient: a result code, a message and one ListEntity per
 * patient name. Getters and setters only.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * Report history by patient (patient_list): each patient with the number of reports.
 */
public class HistoryNameBean {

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
     * A patient name and its report count.
     */
    public static class ListEntity {

        private String patient_name;
        /**
         * Kept as text, so compare or sum counts only after parsing.
         */
        private String count;

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

    }

}
