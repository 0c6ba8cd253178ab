/*
 * Holds one news item as plain data: an int result, a String msg and a NewsEntity whose six String
 * fields are stored and returned unchanged. Unlike the Parcelable and Serializable classes beside
 * it, this class implements neither interface, so an instance cannot go into an Intent or Bundle
 * extra as it stands.
 */
package com.ixtanex.openfire.bean;

public class NewerDetailBean {

    /**
     * news stays null until setNews is called, so callers check it before reading title or detail
     * from it.
     */
    private NewsEntity news;
    private String     msg;
    private int        result;

    public String getMsg() {
        return msg;
    }

    public NewsEntity getNews() {
        return news;
    }

    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNews(NewsEntity news) {
        this.news = news;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Static nested, so Gson-style or manual code can build it without an outer instance.
     * createTime is plain text and is never parsed here.
     */
    public static class NewsEntity {

        private String createTime;
        private String image;
        private String title;
        private String detail;
        private String news_id;
        private String summary;

        public String getCreateTime() {
            return createTime;
        }

        public String getDetail() {
            return detail;
        }

        public String getImage() {
            return image;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
