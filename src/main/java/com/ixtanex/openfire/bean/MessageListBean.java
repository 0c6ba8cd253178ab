/*
 * Row data for a message list that can travel through a Parcel and be sorted; writeToParcel and
 * CREATOR write and read the same nine fields in one fixed order, and compareTo orders rows by
 * userId, largest first.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageListBean implements Parcelable,Comparable {

	public String head;
	public String message;
	public String name;
	public String addTime;
	public int userId;
	public int type;
	public int state;// 判断该条记录中是否存在未读的消息，1存在
	public int rosterType;// 判断该联系人是否被选中 0：未选中，1：选中
	public String phone;

	/**
	 * Returns the other userId minus this one, so with this.userId 3 and another 5 the result is 2
	 * and this row sorts after it; passing an object that is not a MessageListBean throws
	 * ClassCastException at the cast.
	 */
	@Override
	public int compareTo(Object another) {
		MessageListBean  bean= (MessageListBean) another;
		return bean.userId-userId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<MessageListBean> CREATOR = new Creator<MessageListBean>() {
		@Override
		public MessageListBean createFromParcel(Parcel source) {
			// Reads fields in exactly the order writeToParcel writes them; a new field must be
			// added at the same position on both sides, or every later value lands in the wrong
			// field.
			MessageListBean messageListBean = new MessageListBean();
			messageListBean.userId = source.readInt();
			messageListBean.head = source.readString();
			messageListBean.name = source.readString();
			messageListBean.message = source.readString();
			messageListBean.addTime = source.readString();
			messageListBean.type = source.readInt();
			messageListBean.state = source.readInt();
			messageListBean.rosterType = source.readInt();
			messageListBean.phone = source.readString();
			return messageListBean;
		}

		@Override
		public MessageListBean[] newArray(int size) {
			return new MessageListBean[size];
		}
	};

	@Override
	public String toString() {
		return "MessageListBean [userId=" + userId + ", head=" + head
				+ ", name=" + name + ", message=" + message + ", type=" + type
				+ ", addTime=" + addTime + ", state=" + state+", rosterType="+rosterType+"]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(userId);
		dest.writeString(head);
		dest.writeString(name);
		dest.writeString(message);
		dest.writeString(addTime);
		dest.writeInt(type);
		dest.writeInt(state);
		dest.writeInt(rosterType);
		dest.writeString(phone);
	}

}
