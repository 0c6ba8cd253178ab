/*
 * Holds the reply from a report search: a message, an int result code and a list of matching rows,
 * each a ListEntity with seven String fields. Setters and getters store and return values with no
 * checks, so a field that is never set stays null, or 0 for result. ListEntity has the same fields
 * as ReportsRecentBean.ListEntity but does not implement Serializable.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/*
描述：搜索报告
*/
public class ReportSearchBean {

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

    /**
     * Returns the stored list itself, not a copy. The result is null if setList was never called,
     * and changes the caller makes to the list show up here.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Flags such as is_read, is_error and is_grade are kept as Strings, so callers must compare
     * them as text, not as numbers.
     */
    public static class ListEntity {

        private String sendTime;
        private String r_id;
        private String is_grade;
        private String is_read;
        private String is_error;
        private String patient_name;
        private String project_name;

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public void setIs_grade(String is_grade) {
            this.is_grade = is_grade;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setIs_error(String is_error) {
            this.is_error = is_error;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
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

        public String getIs_read() {
            return is_read;
        }

        public String getIs_error() {
            return is_error;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getProject_name() {
            return project_name;
        }
    }
}
