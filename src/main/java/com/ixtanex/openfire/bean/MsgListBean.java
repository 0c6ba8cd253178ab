/*
 * Parcelable row holding a head string, a userId, two names, a message, addTime and msg_type;
 * CREATOR reads the seven fields back in the order writeToParcel writes them.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgListBean implements Parcelable {
	public String head;
	public int userId;
	public String realName;
	public String nickName;
	public String message;
	public String addTime;
	public int msg_type;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<MsgListBean> CREATOR = new Creator<MsgListBean>() {
		@Override
		public MsgListBean createFromParcel(Parcel source) {
			// Strings and ints are read interleaved exactly as written, head before userId;
			// swapping any two reads shifts every later field.
			MsgListBean msgListBean = new MsgListBean();
			msgListBean.head = source.readString();
			msgListBean.userId = source.readInt();
			msgListBean.realName = source.readString();
			msgListBean.nickName = source.readString();
			msgListBean.message = source.readString();
			msgListBean.addTime = source.readString();
			msgListBean.msg_type = source.readInt();
			return msgListBean;
		}

		@Override
		public MsgListBean[] newArray(int size) {
			return new MsgListBean[size];
		}
	};

	/**
	 * Parcel.writeString accepts null, and readString then returns null, so unset strings survive
	 * the round trip as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(head);
		dest.writeInt(userId);
		dest.writeString(realName);
		dest.writeString(nickName);
		dest.writeString(message);
		dest.writeString(addTime);
		dest.writeInt(msg_type);
	}

}
