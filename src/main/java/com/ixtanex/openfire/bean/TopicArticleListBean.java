/*
 * Holds one page of forum articles: a result code, a message and ListEntity rows that add a
 * picture list to the article fields inherited from LookTopicBean.ArticleEntity.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * One page of forum articles (article_list).
 */
public class TopicArticleListBean {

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
     * One article (the fields of LookTopicBean.ArticleEntity) with its pictures.
     */
    public static class ListEntity extends LookTopicBean.ArticleEntity {

        /**
         * Null until setImages is called; an article with no pictures may have no list at all.
         */
        private List<ImagesEntity> images;

        public List<ImagesEntity> getImages() {
            return images;
        }

        public void setImages(List<ImagesEntity> images) {
            this.images = images;
        }

        /**
         * One picture of an article.
         */
        public static class ImagesEntity {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

}
