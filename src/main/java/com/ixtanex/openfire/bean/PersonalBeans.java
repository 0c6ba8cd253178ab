/*
 * Holds a user profile as plain data: an int result, a String msg and an InfoEntity of eighteen
 * String fields. Each getter returns its field as stored and each setter assigns it directly, with
 * no parsing, trimming or validation. info stays null until setInfo is called, so callers check it
 * before reading any profile field. Neither class implements Serializable or Parcelable.
 */
package com.ixtanex.openfire.bean;

public class PersonalBeans {

    private InfoEntity info;
    private String     msg;
    private int        result;

    public InfoEntity getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Every field is a String, including dates, flags and the amount. Any typed use, such as
     * sorting, arithmetic or boolean tests, needs conversion by the caller, and that conversion
     * must cope with null.
     */
    public static class InfoEntity {
        private String sex;
        /**
         * user_id and doctor_id are held as two separate fields. Nothing here keeps them
         * consistent with each other.
         */
        private String user_id;
        private String doctor_name;
        private String hospital_name;
        private String department_name;
        private String account;
        /**
         * last_login_time, register_time and birthday are kept as raw text. No date format is
         * enforced, so code that parses them must handle whatever text the setter received.
         */
        private String last_login_time;
        /**
         * head_portrait and qrcode are plain Strings. Nothing here checks their form or loads what
         * they refer to.
         */
        private String head_portrait;
        private String individual_resume;
        private String skilled_sickness;
        private String register_time;
        private String birthday;
        private String doctor_id;
        /**
         * is_hy and is_enabled are Strings rather than booleans. Test them with equals, because ==
         * compares String references.
         */
        private String is_hy;
        private String is_enabled;
        private String positional_name;
        private String qrcode;
        /**
         * health_amount is text, so arithmetic needs parsing first. Compared as strings, "100"
         * sorts before "20".
         */
        private String health_amount;

        public String getAccount() {
            return account;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDepartment_name() {
            return department_name;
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

        public String getHealth_amount() {
            return health_amount;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getIndividual_resume() {
            return individual_resume;
        }

        public String getIs_enabled() {
            return is_enabled;
        }

        public String getIs_hy() {
            return is_hy;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getPositional_name() {
            return positional_name;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getRegister_time() {
            return register_time;
        }

        public String getSex() {
            return sex;
        }

        public String getSkilled_sickness() {
            return skilled_sickness;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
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

        public void setHealth_amount(String health_amount) {
            this.health_amount = health_amount;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public void setIndividual_resume(String individual_resume) {
            this.individual_resume = individual_resume;
        }

        public void setIs_enabled(String is_enabled) {
            this.is_enabled = is_enabled;
        }

        public void setIs_hy(String is_hy) {
            this.is_hy = is_hy;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setPositional_name(String positional_name) {
            this.positional_name = positional_name;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSkilled_sickness(String skilled_sickness) {
            this.skilled_sickness = skilled_sickness;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
