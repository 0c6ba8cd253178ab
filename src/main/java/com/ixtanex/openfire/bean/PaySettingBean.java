/*
 * Holds one expense setting as plain data: an int result, a String msg and an ExpensesEntity of
 * twelve String fields. The accessors store and return values unchanged, with no parsing or range
 * checks. ExpensesEntity is null until setExpenses is called.
 */
package com.ixtanex.openfire.bean;

public class PaySettingBean {

    private ExpensesEntity expenses;
    private String         msg;
    private int            result;

    public ExpensesEntity getExpenses() {
        return expenses;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setExpenses(ExpensesEntity expenses) {
        this.expenses = expenses;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Its field names and types match PaySettingItemBean.ExpensesEntity, but the two are distinct
     * types with no common supertype. Moving data between them means copying each of the twelve
     * fields.
     */
    public static class ExpensesEntity {

        /**
         * default_days, free_day and free_time read like counts but are stored as text. They must
         * be parsed before they are compared: as strings, "10" sorts before "9".
         */
        private String default_days;
        private String type_call;
        private String expenses_id;
        /**
         * The is_close_call, is_close_times, is_close_day and is_free values are Strings. Compare
         * them with equals, since == compares String references.
         */
        private String is_close_call;
        private String type_times;
        private String free_time;
        private String type_day;
        private String is_close_times;
        private String free_day;
        private String is_free;
        /**
         * doctor_id is text as well, so matching it against an int id needs a conversion on one
         * side.
         */
        private String doctor_id;
        private String is_close_day;

        public String getDefault_days() {
            return default_days;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getExpenses_id() {
            return expenses_id;
        }

        public String getFree_day() {
            return free_day;
        }

        public String getFree_time() {
            return free_time;
        }

        public String getIs_close_call() {
            return is_close_call;
        }

        public String getIs_close_day() {
            return is_close_day;
        }

        public String getIs_close_times() {
            return is_close_times;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getType_call() {
            return type_call;
        }

        public String getType_day() {
            return type_day;
        }

        public String getType_times() {
            return type_times;
        }

        public void setDefault_days(String default_days) {
            this.default_days = default_days;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setExpenses_id(String expenses_id) {
            this.expenses_id = expenses_id;
        }

        public void setFree_day(String free_day) {
            this.free_day = free_day;
        }

        public void setFree_time(String free_time) {
            this.free_time = free_time;
        }

        public void setIs_close_call(String is_close_call) {
            this.is_close_call = is_close_call;
        }

        public void setIs_close_day(String is_close_day) {
            this.is_close_day = is_close_day;
        }

        public void setIs_close_times(String is_close_times) {
            this.is_close_times = is_close_times;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public void setType_call(String type_call) {
            this.type_call = type_call;
        }

        public void setType_day(String type_day) {
            this.type_day = type_day;
        }

        public void setType_times(String type_times) {
            this.type_times = type_times;
        }
    }
}
