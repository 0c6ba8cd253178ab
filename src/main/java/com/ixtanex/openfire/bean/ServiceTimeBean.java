/*
 * Carries three public String fields and flattens them into an Android Parcel and back, so
 * instances can pass through Parcelable-based APIs.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTimeBean implements Parcelable {
 public String week;
 public String time;
 public  String reamrk;

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public void writeToParcel(Parcel parcel, int i) {
  // Writes week, then reamrk, then time. createFromParcel must read in this same order, or the
  // values land in the wrong fields.
  parcel.writeString(week);
  parcel.writeString(reamrk);
  parcel.writeString(time);
 }

 public static final Creator<ServiceTimeBean> CREATOR = new Creator<ServiceTimeBean>() {
  @Override
  public ServiceTimeBean createFromParcel(Parcel parcel) {
   ServiceTimeBean serviceTimeBean = new ServiceTimeBean();
   serviceTimeBean.week = parcel.readString();
   serviceTimeBean.reamrk = parcel.readString();
   serviceTimeBean.time = parcel.readString();

   return serviceTimeBean;
  }

  @Override
  public ServiceTimeBean[] newArray(int i) {
   return new ServiceTimeBean[i];
  }
 };
}
