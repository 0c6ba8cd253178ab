/*
 * Holds a list reply: a message, an int result code and report rows with send time, id, grade,
 * error and read flags, and patient and project names, all as Strings. The outer class and
 * ListEntity both implement Serializable, so a whole instance can be written out at once, for
 * example into an Android Bundle. The row fields match ReportSearchBean.ListEntity, which does not
 * implement Serializable.
 */
package com.ixtanex.openfire.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding or
 * removing a field therefore stops previously serialized copies from being read back.
 */
public class ReportsRecentBean implements Serializable {

    private String msg;
    private int result;
    private List<ListEntity> list;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * This class must stay Serializable, because the list and its elements are serialized along
     * with the outer object, and an element that is not serializable throws
     * NotSerializableException.
     */
    public static class ListEntity implements Serializable {

        private String sendTime;
        private String r_id;
        private String is_grade;
        private String is_error;
        private String is_read;
        private String project_name;
        private String patient_name;

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public void setIs_grade(String is_grade) {
            this.is_grade = is_grade;
        }

        public void setIs_error(String is_error) {
            this.is_error = is_error;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getR_id() {
            return r_id;
        }

        public String getIs_grade() {
            return is_grade;
        }

        public String getIs_error() {
            return is_error;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getPatient_name() {
            return patient_name;
        }
    }
}
