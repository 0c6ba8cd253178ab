/*
 * Holds a position as two doubles and an address string and passes them through an Android Parcel
 * in the order lat, lnt, address. toString formats all three as one line of text.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 记录当前位置
 * 
 */
public class LocationData implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "LocationData [lat=" + lat + ", lnt=" + lnt + ", address=" + address + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The doubles are written first, and createFromParcel reads two doubles before the string.
		// Moving address would misalign every value read back.
		dest.writeDouble(lat);
		dest.writeDouble(lnt);
		dest.writeString(address);
	}

	public static final Creator<LocationData> CREATOR = new Creator<LocationData>() {
		@Override
		public LocationData createFromParcel(Parcel in) {
			LocationData mdata = new LocationData();
			mdata.lat = in.readDouble();
			mdata.lnt = in.readDouble();
			mdata.address = in.readString();
			return mdata;
		}

		@Override
		public LocationData[] newArray(int size) {
			return new LocationData[size];
		}
	};

	public double lat;

	public double lnt;

	public String address;

}
