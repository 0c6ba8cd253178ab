/*
 * Holds the reply listing department names for registration: a result code, a message and one
 * ListEntity per name. Getters and setters only.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * Departments offered at registration.
 */
public class RegistDepartementBean {

    private int result;
    private String msg;
    /**
     * Null until setList is called.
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
     * One department name.
     */
    public static class ListEntity {

        /**
         * The only field of an entry.
         */
        private String department_name;

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

    }

}
