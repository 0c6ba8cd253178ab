/*
 * A Parcelable holder for four Strings (an info id, a doctor id, a title and a creation time) so
 * it can be passed between Android components.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnInfoBean implements Parcelable {

    public String infoId;
    public String doctorId;
    public String title;
    public String createTime;

    public ReturnInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order createFromParcel reads them. All four are strings,
        // so a mismatch causes no error; it quietly moves values into the wrong fields.
        dest.writeString(this.infoId);
        dest.writeString(this.doctorId);
        dest.writeString(this.title);
        dest.writeString(this.createTime);
    }

    public static final Creator<ReturnInfoBean> CREATOR = new Creator<ReturnInfoBean>() {
        @Override
        public ReturnInfoBean createFromParcel(Parcel source) {
            ReturnInfoBean messageListBean = new ReturnInfoBean();
            messageListBean.infoId=source.readString() ;
            messageListBean.doctorId=source.readString() ;
            messageListBean.title=source.readString() ;
            messageListBean.createTime=source.readString() ;
            return messageListBean;
        }

        @Override
        public ReturnInfoBean[] newArray(int size) {
            // Every slot in the new array starts as null.
            return new ReturnInfoBean[size];
        }
    };

}
