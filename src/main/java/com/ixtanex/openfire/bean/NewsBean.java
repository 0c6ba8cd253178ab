package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * News entries as the news list adapter shows them.
 */
public class NewsBean {


    /**
     * One news entry; style picks the row layout, image holds up to three picture URLs.
     */
    public static class ListEntity {

        private String title;
        private String source;
        private String style;
        private String createTime;
        private List<String> image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

    }

}
