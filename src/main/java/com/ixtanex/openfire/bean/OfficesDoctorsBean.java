/*
 * Holds a doctor listing as plain data: an int result, a String msg, one CallsettingEntity and a
 * list of ListEntity rows. All accessors store and return values unchanged, and callsetting and
 * list stay null until they are set.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class OfficesDoctorsBean {

    /**
     * callnumber, charge and maxcall are all Strings. Any arithmetic or limit check on them must
     * parse them first and cope with null or non-numeric text.
     */
    private CallsettingEntity  callsetting;
    private String             msg;
    private int                result;

    /**
     * setList keeps the caller's reference, so changes made to that list afterwards, such as
     * toggling isSelect on a row, are visible through getList.
     */
    private List<ListEntity> list;

    public CallsettingEntity getCallsetting() {
        return callsetting;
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

    public void setCallsetting(CallsettingEntity callsetting) {
        this.callsetting = callsetting;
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

    public static class CallsettingEntity {

        private String callnumber;
        private String charge;
        private String maxcall;

        public String getCallnumber() {
            return callnumber;
        }

        public String getCharge() {
            return charge;
        }

        public String getMaxcall() {
            return maxcall;
        }

        public void setCallnumber(String callnumber) {
            this.callnumber = callnumber;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setMaxcall(String maxcall) {
            this.maxcall = maxcall;
        }
    }

    /**
     * One row of the listing. Its six identity and display fields are Strings, and user_id and
     * account are stored separately.
     */
    public static class ListEntity {
        private String  real_name;
        private String  department_name;
        private String  head_portrait;
        private String  user_id;
        private String  account;
        private String  user_type;
        /**
         * The only non-String field, it defaults to false. Under JavaBeans naming, the getter
         * isSelect names a property select, while setIsSelect names a property isSelect.
         * Introspection-based tools therefore treat them as two unrelated properties.
         */
        private boolean isSelect;

        public String getAccount() {
            return account;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_type() {
            return user_type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }
}
