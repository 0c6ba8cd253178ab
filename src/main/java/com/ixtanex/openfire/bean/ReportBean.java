package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one report in twenty-one public int and String fields and lets Android move it through a
 * Parcel. writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order. Adding a field means adding a write and a read at matching
 * positions.
 */
public class ReportBean implements Parcelable {
    public int  rId;
    public int  hospitalId;
    public String hospitalName;
    public int  doctorId;
    public String doctorName;
    public String orderId;
    public String patientName;
    public String patientSex;
    /**
     * patientAge and the is* fields are ints and default to 0 until they are set or read from a
     * parcel.
     */
    public int    patientAge;
    public String projectName;
    public String pdfUrl;
    public int    isExist;
    public int    isRead;
    public String createTime;
    public String imageUrl;
    public String imagePath;
    public int    isError;
    public int    isCollet;
    public String sendTime;
    public int  isShare;
    public String image;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so each write here pairs by position with a read below. A
        // wrong order, or an int read where a String was written, leaves every later field
        // misaligned. For example, dropping the write of hospitalId would make hospitalName be
        // read from the slot holding hospitalName's data shifted by one, corrupting everything
        // after it.
        dest.writeInt(rId);
        dest.writeInt(hospitalId);
        dest.writeString(hospitalName);
        dest.writeInt(doctorId);
        dest.writeString(doctorName);
        dest.writeString(orderId);
        dest.writeString(patientName);
        dest.writeString(patientSex);
        dest.writeInt(patientAge);
        dest.writeString(projectName);
        dest.writeString(pdfUrl);
        dest.writeInt(isExist);
        dest.writeInt(isRead);
        dest.writeString(createTime);
        dest.writeString(imageUrl);
        dest.writeString(imagePath);
        dest.writeInt(isError);
        dest.writeInt(isCollet);
        dest.writeString(sendTime);
        dest.writeInt(isShare);
        dest.writeString(image);
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling a ReportBean.
     */
    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel in) {
            ReportBean reportBean = new ReportBean();
            reportBean.rId = in.readInt();
            reportBean.hospitalId = in.readInt();
            reportBean.hospitalName = in.readString();
            reportBean.doctorId = in.readInt();
            reportBean.doctorName = in.readString();
            reportBean.orderId = in.readString();
            reportBean.patientName = in.readString();
            reportBean.patientSex = in.readString();
            reportBean.patientAge = in.readInt();
            reportBean.projectName = in.readString();
            reportBean.pdfUrl = in.readString();
            reportBean.isExist = in.readInt();
            reportBean.isRead = in.readInt();
            reportBean.createTime = in.readString();
            reportBean.imageUrl = in.readString();
            reportBean.imagePath = in.readString();
            reportBean.isError = in.readInt();
            reportBean.isCollet = in.readInt();
            reportBean.sendTime = in.readString();
            reportBean.isShare = in.readInt();
            reportBean.image = in.readString();
            return reportBean;
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };
}
