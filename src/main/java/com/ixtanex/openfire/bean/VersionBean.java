/*
 * Carries a version name, update path, new-version text and an int hasNew flag across Android
 * components as a Parcelable, writing the four fields in that order and reading them back in the
 * same order.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新
 */
public class VersionBean implements Parcelable {

    public String versionName; //版本名
    public String updateUrl; //更新路径
    public String contentNewVersion; //新版本内容
    public int hasNew; //是否有新版本
    /**
     * HAS_NEW_VERSION is 1 and NO_NEW_VERSION is 0, the values to check hasNew against; nothing
     * here stops hasNew from holding any other int.
     */
    public static final int HAS_NEW_VERSION = 1;
    public static final int NO_NEW_VERSION = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeString(updateUrl);
        dest.writeString(contentNewVersion);
        dest.writeInt(hasNew);
    }


    /**
     * Reads versionName, updateUrl, contentNewVersion and hasNew in the order writeToParcel wrote
     * them, so both sides must change together.
     */
    public static Parcelable.Creator<VersionBean> CREATOR = new Parcelable.Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            VersionBean bean = new VersionBean();
            bean.versionName = source.readString();
            bean.updateUrl = source.readString();
            bean.contentNewVersion = source.readString();
            bean.hasNew = source.readInt();
            return bean;
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };
}
