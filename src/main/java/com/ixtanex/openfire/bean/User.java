/*
 * Describes a chat user and moves it between Android components as a Parcelable: writeToParcel
 * writes twelve fields in a fixed order and CREATOR reads them back in that same order into a
 * fresh User. Other fields are public and read or written directly, while qrcode is private and
 * travels through the parcel methods in this class.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：聊天用户
 */
public class User implements Parcelable {

    //在线状态
    public static final int ONLINE = 1;
    public static final int OFFLINE = 0;

    public int userId;  //用户标识
    public String account; //账号
    public int userType;  //用户类型
    public String headPortrait; //头像
    public String realName; //姓名
    public String nickName; //昵称
    public String sex;  //性别
    public String birthday; //生日
    public int regionId;  //地区id
    public String regionName; //地区名称
    public String registerTime; //注册时间
    private String qrcode;  //二维码

    /**
     * Reads each int and string in exactly the sequence writeToParcel wrote them; a field added to
     * one method must go at the same position in the other, or every later read picks up the wrong
     * value.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            User user = new User();
            user.userId = source.readInt();
            user.account = source.readString();
            user.userType = source.readInt();
            user.headPortrait = source.readString();
            user.realName = source.readString();
            user.nickName = source.readString();
            user.sex = source.readString();
            user.birthday = source.readString();
            user.regionId = source.readInt();
            user.regionName = source.readString();
            user.registerTime = source.readString();
            user.qrcode = source.readString();
            return user;
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which Parcel uses when reading
            // typed arrays.
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(account);
        dest.writeInt(userType);
        dest.writeString(headPortrait);
        dest.writeString(realName);
        dest.writeString(nickName);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeInt(regionId);
        dest.writeString(regionName);
        dest.writeString(registerTime);
        dest.writeString(qrcode);
    }
}
