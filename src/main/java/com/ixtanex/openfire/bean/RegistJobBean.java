/*
 * Holds a job-title list as plain data: an int result, a String msg and a list of ListEntity rows,
 * each pairing positional_name with positional_id. The accessors store and return values
 * unchanged.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class RegistJobBean {

    /**
     * list stays null until setList is called, and the setter keeps the caller's reference rather
     * than a copy.
     */
    private List<ListEntity> list;
    private String           msg;
    private int              result;

    public List<ListEntity> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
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

    public void setResult(int result) {
        this.result = result;
    }

    public static class ListEntity {

        private String positional_name;
        /**
         * positional_id is a String, so lookups by id compare text.
         */
        private String positional_id;

        public String getPositional_id() {
            return positional_id;
        }

        public String getPositional_name() {
            return positional_name;
        }

        public void setPositional_id(String positional_id) {
            this.positional_id = positional_id;
        }

        public void setPositional_name(String positional_name) {
            this.positional_name = positional_name;
        }
    }
}
