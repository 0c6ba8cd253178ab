/*
 * Holds a list of saved report rows as plain data: an int result, a String msg and a list of
 * ListEntity rows with five String fields each. All accessors store and return values unchanged.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class ReportCollectBean {

    /**
     * list stays null until setList is called. The setter keeps the caller's reference, so later
     * changes to that list show through getList.
     */
    private List<ListEntity> list;
    private String           msg;
    private int              result;

    public List<ListEntity> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Every field is a String, including r_id and both times. Matching r_id against an int id, or
     * ordering rows by time, needs conversion by the caller.
     */
    public static class ListEntity {

        private String patient_name;
        /**
         * collectTime and sendTime are raw text. Ordering by them as strings only matches time
         * order if every value uses the same fixed-width format.
         */
        private String collectTime;
        private String project_name;
        private String sendTime;
        private String r_id;

        public String getCollectTime() {
            return collectTime;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getR_id() {
            return r_id;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
