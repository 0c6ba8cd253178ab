/*
 * Holds the reply listing a department's doctors: a result code, a message and one ListEntity per
 * doctor with id, name and report count. Getter and setter pairs only, with no checks or
 * conversion.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * Doctors of the department sharing reports: id, name and report count.
 */
public class DepartementBean {

    private int result;
    private String msg;
    /**
     * Stays null until setList is called, and getList returns it as held.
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
     * One doctor of the department and the number of reports shared.
     */
    public static class ListEntity {

        private String doctor_id;
        private String doctor_name;
        /**
         * The count is kept as text; callers that sort or add counts must parse it first.
         */
        private String mcount;

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getMcount() {
            return mcount;
        }

        public void setMcount(String mcount) {
            this.mcount = mcount;
        }

    }

}
