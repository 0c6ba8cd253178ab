/*
 * Models a search reply: a result code, a message and a list of entries, each with category id,
 * keywords, a Chinese and an English title, and a separate index for each language. The classes
 * offer plain getters and setters only, with no Parcelable or Serializable support, so the reply
 * cannot go into an Intent as it stands.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class CheckBookSerachBean {

    private List<ListEntity> list;

    private String msg;
    /**
     * result is a raw int status code; msg carries the reply text.
     */
    private int result;

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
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

    /**
     * One search entry; all seven fields are strings, including id and category_id.
     */
    public static class ListEntity {

        /**
         * ch_title:中文标题
         * en_title:英文标题
         */

        private String category_id;
        private String keywords;
        private String ch_index;
        private String id;
        private String en_title;
        private String ch_title;
        /**
         * ch_index and en_index are stored apart from the titles, so each language's index has to
         * be set on its own.
         */
        private String en_index;

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setCh_index(String ch_index) {
            this.ch_index = ch_index;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setEn_index(String en_index) {
            this.en_index = en_index;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCh_index() {
            return ch_index;
        }

        public String getId() {
            return id;
        }

        public String getEn_index() {
            return en_index;
        }

        public String getEn_title() {
            return en_title;
        }

        public void setEn_title(String en_title) {
            this.en_title = en_title;
        }

        public String getCh_title() {
            return ch_title;
        }

        public void setCh_title(String ch_title) {
            this.ch_title = ch_title;
        }
    }
}
