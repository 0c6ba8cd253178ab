/*
 * Holds a reply made of an int result code, a message and a list of integer file ids, all set and
 * read through plain accessors with no checks.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class UpdateBean {

    private int result;
    private String msg;
    /**
     * file_ids holds Integer objects, so an entry can be null, and unboxing such an entry to int
     * throws NullPointerException.
     */
    private List<Integer> file_ids;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFile_ids(List<Integer> file_ids) {
        this.file_ids = file_ids;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<Integer> getFile_ids() {
        return file_ids;
    }
}
