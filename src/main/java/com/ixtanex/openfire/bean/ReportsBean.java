/*
 * Models a full report reply in four parts: a message with an int result code, one ReportEntity
 * with the report's order, patient, doctor and PDF details, one CheckDoctorEntity describing the
 * checking doctor, and a list of ItemsEntity result rows. Each part is a plain holder filled by
 * setters and read by getters with no checks, so a part that was never set comes back null. Field
 * and accessor names keep their underscores. Some values have different types than in
 * ReportListBean: patient_age is a String here, but patientAge is an int there.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/*
描述：报告接口返回类
*/
public class ReportsBean {

    private String msg;
    private int result;
    private ReportEntity report;
    private CheckDoctorEntity check_doctor;
    /**
     * Each element is one measured item holding its name, result and reference value.
     */
    private List<ItemsEntity> items;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setReport(ReportEntity report) {
        this.report = report;
    }

    public void setCheck_doctor(CheckDoctorEntity check_doctor) {
        this.check_doctor = check_doctor;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public ReportEntity getReport() {
        return report;
    }

    /**
     * Returns null when no checking doctor was set, so code that reads doctor fields must check
     * for that.
     */
    public CheckDoctorEntity getCheck_doctor() {
        return check_doctor;
    }

    /**
     * Returns the stored list reference itself, which is null until setItems is called.
     */
    public List<ItemsEntity> getItems() {
        return items;
    }

    /**
     * Most ids here are Strings (r_id, doctor_id, order_id), but check_doctor_id is an int. It
     * therefore defaults to 0 rather than null when unset, and it cannot be compared directly with
     * the text from getDoctor_id.
     */
    public static class ReportEntity {

        private String order_id;
        private String createTime;
        private String project_name;
        private String r_id;
        private String doctor_id;
        private String report_type;
        private String patient_sex;
        private int check_doctor_id;
        /**
         * Age is kept as text here. Turning it into a number, as ReportListBean.patientAge needs,
         * is up to the caller, and Integer.parseInt throws NumberFormatException on any text that
         * is not a number.
         */
        private String patient_age;
        private String pdf_url;
        private String patient_name;
        private String sendTime;

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setReport_type(String report_type) {
            this.report_type = report_type;
        }

        public void setPatient_sex(String patient_sex) {
            this.patient_sex = patient_sex;
        }

        public void setCheck_doctor_id(int check_doctor_id) {
            this.check_doctor_id = check_doctor_id;
        }

        public void setPatient_age(String patient_age) {
            this.patient_age = patient_age;
        }

        public void setPdf_url(String pdf_url) {
            this.pdf_url = pdf_url;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getR_id() {
            return r_id;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getReport_type() {
            return report_type;
        }

        public String getPatient_sex() {
            return patient_sex;
        }

        public int getCheck_doctor_id() {
            return check_doctor_id;
        }

        public String getPatient_age() {
            return patient_age;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getSendTime() {
            return sendTime;
        }
    }

    /**
     * All doctor profile fields are Strings, including doctor_id and head_portrait. Only the
     * caller can match this object to ReportEntity.check_doctor_id.
     */
    public static class CheckDoctorEntity {

        private String department_name;
        private String individual_resume;
        private String doctor_id;
        private String skilled_sickness;
        private String doctor_name;
        private String head_portrait;
        private String positional_name;

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public void setIndividual_resume(String individual_resume) {
            this.individual_resume = individual_resume;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setSkilled_sickness(String skilled_sickness) {
            this.skilled_sickness = skilled_sickness;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public void setPositional_name(String positional_name) {
            this.positional_name = positional_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getIndividual_resume() {
            return individual_resume;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getSkilled_sickness() {
            return skilled_sickness;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getPositional_name() {
            return positional_name;
        }
    }

    /**
     * One result row. Name, result and reference value are Strings, but warning_flag and item_unit
     * are typed Object, so they can hold any type, including null.
     */
    public static class ItemsEntity {

        private String item_name;
        private String item_result;
        private String refer_value;
        private Object warning_flag;
        private Object item_unit;

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setItem_result(String item_result) {
            this.item_result = item_result;
        }

        public void setRefer_value(String refer_value) {
            this.refer_value = refer_value;
        }

        public void setWarning_flag(Object warning_flag) {
            this.warning_flag = warning_flag;
        }

        public void setItem_unit(Object item_unit) {
            this.item_unit = item_unit;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_result() {
            return item_result;
        }

        public String getRefer_value() {
            return refer_value;
        }

        /**
         * Check the runtime type before casting, because a cast to the wrong type throws
         * ClassCastException.
         */
        public Object getWarning_flag() {
            return warning_flag;
        }

        /**
         * This is also an Object, so display code needs an instanceof check or String.valueOf.
         * Note that String.valueOf on a null Object returns the text "null".
         */
        public Object getItem_unit() {
            return item_unit;
        }
    }
}
