/*
 * Holds one chat message (text, picture URL, voice URL, plus message type, voice length, sender
 * and state as ints) and passes it as a Parcel. The three strings are written before the four
 * ints, and createFromParcel reads them back in the same order. The codes used for mesType, from
 * and state are not defined here.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatBean implements Parcelable {
	
	public String text;
	public String picUrl;
	public String voiceUrl;
	public int mesType;
	/**
	 * voiceTime is an int here, while ApplyBean keeps its voice length as a string.
	 */
	public int voiceTime;
	public int from;
	public int state;
	
	public static final Parcelable.Creator<ChatBean> CREATOR = new Parcelable.Creator<ChatBean>() {
        public ChatBean createFromParcel(Parcel source) {
        	ChatBean bean = new ChatBean();
        	
        	bean.text = source.readString();
        	bean.picUrl = source.readString();
        	bean.voiceUrl = source.readString();
        	bean.mesType = source.readInt();
        	bean.voiceTime = source.readInt();
        	bean.from = source.readInt();
        	bean.state = source.readInt();

            return bean;
        }

        public ChatBean[] newArray(int size) {
            return new ChatBean[size];
        }
    };
	

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeString(picUrl);
		dest.writeString(voiceUrl);
		dest.writeInt(mesType);
		dest.writeInt(voiceTime);
		dest.writeInt(from);
		dest.writeInt(state);
	}
}
