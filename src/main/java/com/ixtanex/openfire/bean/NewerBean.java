package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * One page of news (get_news); an entry has the fields of NewerDetailBean.NewsEntity.
 */
public class NewerBean {

    private int result;
    private String msg;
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
     * One news entry: title, summary, image and news_id.
     */
    public static class ListEntity extends NewerDetailBean.NewsEntity {

    }

}
