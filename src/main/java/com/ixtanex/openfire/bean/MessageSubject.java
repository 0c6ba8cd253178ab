/*
 * Carries five int fields and three strings across a Parcel; CREATOR rebuilds an instance by
 * reading the ints, then the strings, in the order writeToParcel writes them.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageSubject implements Parcelable{
	public int type;
	/**
	 * An instance field, unrelated to the size parameter of newArray, which only sets the length
	 * of the returned array.
	 */
	public int size;
	public int service;
	public int chargeType;
	public int report;
	public String msgId;
	public String projectName;
	public String patientName;
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<MessageSubject> CREATOR = new Parcelable.Creator<MessageSubject>() {
		public MessageSubject createFromParcel(Parcel source) {
			// Must stay in step with writeToParcel: the five ints first, then msgId, projectName
			// and patientName.
			MessageSubject messageSubject = new MessageSubject();
			messageSubject.type = source.readInt();
			messageSubject.size = source.readInt();
			messageSubject.service = source.readInt();
			messageSubject.chargeType = source.readInt();
			messageSubject.report = source.readInt();
			messageSubject.msgId = source.readString();
			messageSubject.projectName = source.readString();
			messageSubject.patientName = source.readString();
			return messageSubject;
		}

		public MessageSubject[] newArray(int size) {
			return new MessageSubject[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(size);
		dest.writeInt(service);
		dest.writeInt(chargeType);
		dest.writeInt(report);
		dest.writeString(msgId);
		dest.writeString(projectName);
		dest.writeString(patientName);
	}

}
