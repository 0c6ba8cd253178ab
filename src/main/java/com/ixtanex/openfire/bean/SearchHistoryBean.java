/*
 * Holds the reply listing hospitals found by name: a result code, a message and one ListEntity per
 * hospital name. Getters and setters only.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * Hospitals found by name at registration.
 */
public class SearchHistoryBean {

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
     * One hospital name.
     */
    public static class ListEntity {

        private String hospital_name;

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

    }

}
