/*
 * Holds the doctor's three forum lists from one reply: articles published, commented on and
 * followed. All three element types share MyArticleEntity's fields, because the comment and follow
 * types extend it without adding any, so code written for MyArticleEntity reads every list.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * The doctor's own forum lists (mine_list): published, commented on and followed.
 */
public class TopicMyArticleBean {

    private int result;
    private String msg;
    /**
     * Each of the three lists is null until its setter is called, independently of the others.
     */
    private List<MyArticleEntity> my_article;
    private List<MyCommentEntity> my_comment;
    private List<MyFocusEntity> my_focus;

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

    public List<MyArticleEntity> getMy_article() {
        return my_article;
    }

    public void setMy_article(List<MyArticleEntity> my_article) {
        this.my_article = my_article;
    }

    public List<MyCommentEntity> getMy_comment() {
        return my_comment;
    }

    public void setMy_comment(List<MyCommentEntity> my_comment) {
        this.my_comment = my_comment;
    }

    public List<MyFocusEntity> getMy_focus() {
        return my_focus;
    }

    public void setMy_focus(List<MyFocusEntity> my_focus) {
        this.my_focus = my_focus;
    }

    /**
     * An article the doctor published.
     */
    public static class MyArticleEntity {

        private String article_id;
        private String title;
        /**
         * The read flag is kept as text, not as a boolean.
         */
        private String is_read;
        private String createTime;
        /**
         * Type is kept as the string received; nothing here maps it to values.
         */
        private String type;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * An article the doctor commented on.
     */
    public static class MyCommentEntity extends MyArticleEntity {

    }

    /**
     * An article the doctor follows.
     */
    public static class MyFocusEntity extends MyArticleEntity {

    }

}
