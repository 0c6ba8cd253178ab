/*
 * Carries one record in public fields and lets Android move it through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a parcel stores
 * bare values without names.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoServiceBean implements Parcelable {
    public int id;
    public String createTime;
    public String remark;
    public String phone;
    public String userName;
    public int userId;
    public int doctorId;
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, doctorId, userId and then the four strings, which is not the
        // declaration order. The reader follows this order. Example: with id=3 and doctorId=8, the
        // ints 3 and 8 are written in that sequence; if the two reads were swapped, id would come
        // back as 8.
        dest.writeInt(id);
        dest.writeInt(doctorId);
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeString(phone);
        dest.writeString(remark);
        dest.writeString(createTime);
    }

    /**
     * Android looks up this static CREATOR field when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<NoServiceBean> CREATOR = new Creator<NoServiceBean>() {
        @Override
        public NoServiceBean createFromParcel(Parcel source) {
            NoServiceBean bean = new NoServiceBean();
            bean.id = source.readInt();
            bean.doctorId=source.readInt();
            bean.userId=source.readInt();
            bean.userName=source.readString();
            bean.phone=source.readString();
            bean.remark=source.readString();
            bean.createTime=source.readString();
            return bean;
        }

        @Override
        public NoServiceBean[] newArray(int size) {
            return new NoServiceBean[size];
        }
    };
}
