/*
 * Carries one phrase record in four public String fields and lets Android pass it through a
 * Parcel. writeToParcel and CREATOR.createFromParcel handle the fields in the same order:
 * usefulId, userId, usefulExpressions, addTime. Because all four are Strings, a reordering on one
 * side would not fail; it would silently swap values.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhraseBean implements Parcelable {
    public String usefulId;
    public String userId;
    public String usefulExpressions;
    public String addTime;

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usefulId);
        dest.writeString(userId);
        dest.writeString(usefulExpressions);
        dest.writeString(addTime);
    }


    /**
     * Android finds this field by its name when recreating instances, so it must stay public
     * static final CREATOR.
     */
    public static final Creator<PhraseBean> CREATOR = new Creator<PhraseBean>() {
        @Override
        public PhraseBean createFromParcel(Parcel source) {
            PhraseBean bean = new PhraseBean();
            bean.usefulId = source.readString();
            bean.userId = source.readString();
            bean.usefulExpressions = source.readString();
            bean.addTime = source.readString();
            return bean;
        }

        @Override
        public PhraseBean[] newArray(int size) {
            return new PhraseBean[size];
        }
    };
}
