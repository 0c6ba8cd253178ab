/*
 * Holds one advertisement entry (id, title, picture and detail path) and carries it between
 * Android components as a Parcel. writeToParcel writes the four strings in a fixed order, and
 * CREATOR reads them back in that same order into a new instance, so both lists must change
 * together.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdsBeanOther implements Parcelable {

    /**
     * The three type codes are plain constants for callers; the parcel code never reads or writes
     * them.
     */
    public static final int ADS_SYSTEM = 0;// 系统
    public static final int ADS_HOSPITAL = 1;// 医院
    public static final int ADS_DOCTOR = 2;// 医生

    /**
     * 编号ID
     */
    public String id;
    /**
     * 标题
     */

    public String title;
    /**
     * 图片
     */

    public String pic;

    /**
     * Gson fills this from the JSON key "detail_path", or from "detailPath" when that key is used
     * instead; when writing JSON, Gson uses "detail_path".
     */
    @SerializedName(value = "detail_path", alternate = {"detailPath"})
    public String detailPath;

    public static final Parcelable.Creator<AdsBeanOther> CREATOR = new Parcelable.Creator<AdsBeanOther>() {
        public AdsBeanOther createFromParcel(Parcel source) {
            AdsBeanOther mAds = new AdsBeanOther();
            mAds.id = source.readString();
            mAds.title = source.readString();
            mAds.pic = source.readString();
            mAds.detailPath = source.readString();
            return mAds;
        }

        public AdsBeanOther[] newArray(int size) {
            return new AdsBeanOther[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(detailPath);
    }

}
