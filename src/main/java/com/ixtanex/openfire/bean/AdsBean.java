package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * Ads of the patient tab carousel (get_ads): result, msg and the ads.
 */
public class AdsBean {

    private int result;
    private String msg;
    private List<AdsEntity> ads;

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

    public List<AdsEntity> getAds() {
        return ads;
    }

    public void setAds(List<AdsEntity> ads) {
        this.ads = ads;
    }

    /**
     * One ad as the app reads it: the fields of AdsBeanOther (title, picture URL and the page it
     * opens) through getters. It is not parcelled: AdsBeanOther's CREATOR would make the parent
     * type.
     */
    public static class AdsEntity extends AdsBeanOther {

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getDetail_path() {
            return detailPath;
        }
    }

}
