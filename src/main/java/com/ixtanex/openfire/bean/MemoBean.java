/*
 * Holds one memo entry and moves it through an Android Parcel as two ints and four strings. They
 * are written in the order contentType, type, addTime, content, from, memoId, and CREATOR reads
 * them back in that same order. toString prints every field except memoId.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 备忘录实体类
 * 
 */
public class MemoBean implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order differs from the declaration order below. createFromParcel mirrors this
		// write order, not the declarations.
		dest.writeInt(contentType);
		dest.writeString(type);
		dest.writeString(addTime);
		dest.writeString(content);
		dest.writeString(from);
		// memoId comes last on both sides. It is written as an int, so an unset id travels as 0.
		dest.writeInt(memoId);
	}

	public static final Creator<MemoBean> CREATOR = new Creator<MemoBean>() {

		@Override
		public MemoBean[] newArray(int size) {
			return new MemoBean[size];
		}

		@Override
		public MemoBean createFromParcel(Parcel source) {
			MemoBean mdata = new MemoBean();
			mdata.contentType = source.readInt();
			mdata.type = source.readString();
			mdata.addTime = source.readString();
			mdata.content = source.readString();
			mdata.from = source.readString();
			mdata.memoId = source.readInt();
			return mdata;
		}
	};

	/** 备忘录显示的年月日 **/
	public String type;
	/** [备忘录的时间] **/
	public String addTime;
	/** 备忘录的内容 **/
	public String content;
	/** [备注的内容] **/
	public String from;
	/** [备忘录类型1是文本备忘录，2是图片备忘录] 跟里面的内容一致 **/
	public int contentType;
	/** [该条备忘录的id] **/
	public int memoId;

	@Override
	public String toString() {
		// Leaves memoId out, so two memos that differ only in id print the same.
		return "contentType = " + contentType + ",type = " + type + ",addTime = " + addTime + ",content = " + content
				+ ",from = " + from;
	}

}
