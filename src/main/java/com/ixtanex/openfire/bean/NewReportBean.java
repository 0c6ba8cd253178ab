/*
 * Holds a report listing as plain data: an int result, a String msg, one RepDepEntity and a list
 * of ListEntity rows. Every getter returns its field as stored and every setter assigns it
 * directly, with no checks or conversion. A field read before it is set comes back null, or 0 for
 * result and is_error. The outer class and both nested classes implement Serializable, so a whole
 * instance, nested objects included, can pass through Java serialization.
 */
package com.ixtanex.openfire.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized earlier then fail to
 * deserialize.
 */
public class NewReportBean implements Serializable {

    private RepDepEntity rep_dep;
    private String       msg;
    private int          result;

    /**
     * Serialization only succeeds if the List set here is itself a serializable implementation.
     * setList keeps the caller's reference, so later changes to that list show through getList.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public RepDepEntity getRep_dep() {
        return rep_dep;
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

    public void setRep_dep(RepDepEntity rep_dep) {
        this.rep_dep = rep_dep;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Static nested, so it holds no reference to an outer instance. It must implement Serializable
     * itself: serializing the outer object reaches rep_dep and would throw
     * NotSerializableException otherwise.
     */
    public static class RepDepEntity implements Serializable {

        private String doctor_id;
        /**
         * allow_share and read_share are Strings, not booleans, so callers compare text with
         * equals rather than test a flag.
         */
        private String allow_share;
        private String read_share;

        public String getAllow_share() {
            return allow_share;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getRead_share() {
            return read_share;
        }

        public void setAllow_share(String allow_share) {
            this.allow_share = allow_share;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setRead_share(String read_share) {
            this.read_share = read_share;
        }
    }

    /**
     * One row of the list. It also has to be Serializable, for the same reason as RepDepEntity:
     * each element is written when the outer object is serialized.
     */
    public static class ListEntity implements Serializable {
        private String patient_sex;
        private String doctor_name;
        private String patient_name;
        /**
         * sendTime and createTime are kept as raw text; nothing here parses or orders them.
         */
        private String sendTime;
        private String createTime;
        private String doctor_id;
        private String is_read;
        private String is_share;
        private String head_portrait;
        private String project_name;
        private String r_id;
        /**
         * is_error is the only int in the row, while is_read and is_share are Strings. Checks on
         * is_error therefore compare numbers, and checks on the other two compare strings.
         */
        private int    is_error;

        public String getCreateTime() {
            return createTime;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public int getIs_error() {
            return is_error;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getIs_share() {
            return is_share;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getPatient_sex() {
            return patient_sex;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public void setIs_error(int is_error) {
            this.is_error = is_error;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setIs_share(String is_share) {
            this.is_share = is_share;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setPatient_sex(String patient_sex) {
            this.patient_sex = patient_sex;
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
