/*
 * Carries one hospital advertisement record across a Parcel. writeToParcel emits five strings and
 * two ints in a set order, and CREATOR.createFromParcel reads them back in exactly that order. A
 * readInt where a string was written would shift every later field, so any new field must go into
 * both methods at the same position.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsHosBean implements Parcelable {

    /**
     * id 编号id hos_id 医院ID subject 主题 url 地址 sort 排序 is_show 是否显示: 0不显示,1是显示
     * create_time 创建时间
     */
    public String id;
    public String hosId;
    public String subject;
    public String url;
    public int sort;
    /**
     * Per the field notes above, 0 means hidden and 1 means shown.
     */
    public int isShow;
    public String createTime;


    public static final Parcelable.Creator<AdsHosBean> CREATOR = new Parcelable.Creator<AdsHosBean>() {
        public AdsHosBean createFromParcel(Parcel source) {
            AdsHosBean mAds = new AdsHosBean();
            mAds.id = source.readString();
            mAds.hosId = source.readString();
            mAds.subject = source.readString();
            mAds.url = source.readString();
            // sort and isShow are the only ints, read at the same two positions where
            // writeToParcel wrote them.
            mAds.sort = source.readInt();
            mAds.isShow = source.readInt();
            mAds.createTime = source.readString();

            return mAds;
        }

        public AdsHosBean[] newArray(int size) {
            return new AdsHosBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(hosId);
        dest.writeString(subject);
        dest.writeString(url);
        dest.writeInt(sort);
        dest.writeInt(isShow);
        dest.writeString(createTime);
    }
}
