/*
 * Models a server reply carrying a result code, a message, one doctor record (id and health
 * amount) and a list of application rows, each with patient profile fields, charge type, order
 * number, service id, status and user id. The outer class and both nested classes are Serializable
 * and expose plain getters and setters, so the whole reply can travel in an Intent or Bundle as
 * one object. The field names keep snake_case, unlike the camelCase parcel beans beside it, so
 * they line up directly with underscore-style keys.
 */
package com.ixtanex.openfire.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every field to be serializable when written; list is declared as the
 * List interface, so the instance actually set must itself be serializable, as ArrayList is.
 */
public class ApplyServerBean implements Serializable {

    private DoctorEntity doctor;
    private List<ListEntity> list;
    private String msg;
    /**
     * result is the reply's status code and msg its text; the success value is not defined here.
     */
    private int result;

    public void setDoctor(DoctorEntity doctor) {
        this.doctor = doctor;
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

    public DoctorEntity getDoctor() {
        return doctor;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    /**
     * The doctor record holds an id and health_amount, both strings, so the amount must be parsed
     * before any sum.
     */
    public static class DoctorEntity implements Serializable {
        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setHealth_amount(String health_amount) {
            this.health_amount = health_amount;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getHealth_amount() {
            return health_amount;
        }

        private String doctor_id;
        private String health_amount;
    }

    /**
     * One application row; unlike ApplyBean, charge_type here is a String and status is the only
     * int.
     */
    public static class ListEntity implements Serializable {
        public void setAccount(String account) {
            this.account = account;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCharge_type(String charge_type) {
            this.charge_type = charge_type;
        }

        public void setDefault_days(String default_days) {
            this.default_days = default_days;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * user_id is the patient's id in this row; there is no separate patient_id field.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAccount() {
            return account;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCharge_type() {
            return charge_type;
        }

        public String getDefault_days() {
            return default_days;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getRemark() {
            return remark;
        }

        public String getService_id() {
            return service_id;
        }

        public String getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public String getUser_id() {
            return user_id;
        }

        private String account;
        private String add_time;
        private String birthday;
        private String charge_type;
        private String default_days;
        private String head_portrait;
        private String nick_name;
        private String order_sn;
        private String remark;
        private String service_id;
        private String sex;
        private int status;
        private String user_id;
    }
}
