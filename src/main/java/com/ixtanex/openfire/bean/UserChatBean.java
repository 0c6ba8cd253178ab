/*
 * Carries a chat user's id, type, names, head image and phone between Android components as a
 * Parcelable. writeToParcel and CREATOR's createFromParcel handle the same six fields in the same
 * sequence, which is head, nickName, realName, id, phone, type rather than the declaration order.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户
 */
public class UserChatBean implements Parcelable {

    public int id; //医生id
    public int type;  //类型
    public String realName; //姓名
    public String nickName; //昵称
    public String head; //头像
    public String phone;  //手机号

    /**
     * A new field must be read here at the same position it is written in writeToParcel, or every
     * later read gets a value meant for another field.
     */
    public static final Creator<UserChatBean> CREATOR = new Creator<UserChatBean>() {
        @Override
        public UserChatBean createFromParcel(Parcel source) {
            UserChatBean bean = new UserChatBean();
            bean.head = source.readString();
            bean.nickName = source.readString();
            bean.realName = source.readString();
            bean.id = source.readInt();
            bean.phone = source.readString();
            bean.type = source.readInt();
            return bean;
        }

        @Override
        public UserChatBean[] newArray(int size) {
            return new UserChatBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(head);
        dest.writeString(nickName);
        dest.writeString(realName);
        dest.writeInt(id);
        dest.writeString(phone);
        dest.writeInt(type);
    }
}
