/*
 * Holds one news item as eight public string fields and moves it through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same order
 * into a new instance, so the two lists must always change together.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健康热闻
 */
public class HotNewBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings carry no field tags, so createFromParcel must read them in exactly this
        // order. writeString accepts null, and the reader gets null back for that field.
        dest.writeString(infoId);
        dest.writeString(categoryName);
        dest.writeString(categoryPath);
        dest.writeString(title);
        dest.writeString(labels);
        dest.writeString(from_web);
        dest.writeString(read_num);
        dest.writeString(createTime);

    }

    public static final Creator<HotNewBean> CREATOR = new Creator<HotNewBean>() {
        @Override
        public HotNewBean createFromParcel(Parcel in) {
            // Built through the implicit no-argument constructor, then filled field by field from
            // the parcel.
            HotNewBean mdata = new HotNewBean();
            mdata.infoId = in.readString();
            mdata.categoryName = in.readString();
            mdata.categoryPath = in.readString();
            mdata.title = in.readString();
            mdata.labels = in.readString();
            mdata.from_web = in.readString();
            mdata.read_num = in.readString();
            mdata.createTime = in.readString();
            return mdata;
        }

        @Override
        public HotNewBean[] newArray(int size) {
            return new HotNewBean[size];
        }
    };


    public String infoId;
    public String categoryName;
    public String categoryPath;
    public String title;
    public String labels;
    public String from_web;
    public String read_num;
    public String createTime;
}
