/*
 * Holds a reply made of an int result code, a message, a nested ArticleEntity, an is_focus text
 * flag and several image and comment lists. Each field is filled through a setter and read back
 * through a getter that returns the stored reference unchanged, so a list handed out is the bean's
 * own and edits to it show in the bean. No setter checks or converts its input, so null or empty
 * values pass straight through.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class TopicDetailBean {

    private int result;
    private String msg;
    private ArticleEntity article;
    /**
     * is_focus is kept as text rather than a boolean, so callers test it by comparing strings.
     */
    private String is_focus;
    /**
     * check_img, result_img, followup_img and comments are List<?>, so their element type is left
     * open; a reader can only take elements as Object and must check or cast them, unlike
     * content_img, which is typed List<String>.
     */
    private List<?> check_img;
    private List<?> result_img;
    private List<?> followup_img;
    private List<String> content_img;
    private List<?> comments;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }

    public void setIs_focus(String is_focus) {
        this.is_focus = is_focus;
    }

    public void setCheck_img(List<?> check_img) {
        this.check_img = check_img;
    }

    public void setResult_img(List<?> result_img) {
        this.result_img = result_img;
    }

    public void setFollowup_img(List<?> followup_img) {
        this.followup_img = followup_img;
    }

    public void setContent_img(List<String> content_img) {
        this.content_img = content_img;
    }

    public void setComments(List<?> comments) {
        this.comments = comments;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public String getIs_focus() {
        return is_focus;
    }

    public List<?> getCheck_img() {
        return check_img;
    }

    public List<?> getResult_img() {
        return result_img;
    }

    public List<?> getFollowup_img() {
        return followup_img;
    }

    public List<String> getContent_img() {
        return content_img;
    }

    public List<?> getComments() {
        return comments;
    }

    /**
     * Static nested class, so it can be created without a TopicDetailBean instance; its result
     * field is a String and is separate from the outer class's int result.
     */
    public static class ArticleEntity {
        private String doctor_id;
        private String article_id;
        private String doctor_name;
        private String type;
        private String is_read;
        private String title;
        /**
         * focus_num is stored as text; any arithmetic on it needs parsing first, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String focus_num;
        private String content;
        private String createTime;
        private String check;
        private String result;
        private String followup;
        private String is_close;
        /**
         * comment_num alone is typed Object, so the setter keeps whatever object it gets, for
         * example an Integer or a String, and callers must check the runtime type before using it.
         */
        private Object comment_num;
        private List<String> labels;

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFocus_num(String focus_num) {
            this.focus_num = focus_num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setFollowup(String followup) {
            this.followup = followup;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        public void setComment_num(Object comment_num) {
            this.comment_num = comment_num;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getType() {
            return type;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getTitle() {
            return title;
        }

        public String getFocus_num() {
            return focus_num;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCheck() {
            return check;
        }

        public String getResult() {
            return result;
        }

        public String getFollowup() {
            return followup;
        }

        public String getIs_close() {
            return is_close;
        }

        public Object getComment_num() {
            return comment_num;
        }

        /**
         * Returns the stored list itself, so adding to it changes this article's labels.
         */
        public List<String> getLabels() {
            return labels;
        }
    }
}
