package com.ixtanex.openfire.bean;

/**
 * Reply of the calls that answer with a result code and a message only; 10001 is success.
 */
public class BaseBean {

    private int result;
    private String msg;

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

}
