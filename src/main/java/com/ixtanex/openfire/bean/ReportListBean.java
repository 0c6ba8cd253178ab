/*
 * A mutable report-list row that Android components can pass to each other as a Parcelable.
 * writeToParcel flattens all twenty fields in a fixed order. CREATOR rebuilds an instance through
 * the no-argument constructor by reading the fields back in that same order, so the two must
 * always change together. One class holds both report entries and header rows, and isParent tells
 * them apart.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*
描述：报告列表类
*/

public class ReportListBean implements Parcelable {
    public int rId;

    public int hospitalId;
    public String hospitalName;

    public int doctorId;
    public String doctorName;

    public String orderId;
    public String patientName;
    public String patientSex;
    public int patientAge;
    public String remark;//报告名称
    public String projectName;//项目名称
    public String pdfUrl;
    public int isExist;
    public int isRead;
    public String createTime;//创建时间


    public int isError;
    public String sendTime;//发送时间


    public int isParent;//0--报告条目  1--头部
    public String head;//头标题
    public int isOpen;//0--关闭  1--开启



    /**
     * CREATOR needs this constructor because it fills the fields one at a time. Until they are
     * set, ints are 0 and strings are null.
     */
    public ReportListBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must match the read in createFromParcel in both order and type. Parcel stores
        // no field names, so adding a field on one side only, or swapping two ints, shifts every
        // later value. A null string is written as a null marker and reads back as null.
        dest.writeInt(this.rId);
        dest.writeInt(this.hospitalId);
        dest.writeString(this.hospitalName);
        dest.writeInt(this.doctorId);
        dest.writeString(this.doctorName);
        dest.writeString(this.orderId);
        dest.writeString(this.patientName);
        dest.writeString(this.patientSex);
        dest.writeInt(this.patientAge);
        dest.writeString(this.remark);
        dest.writeString(this.projectName);
        dest.writeString(this.pdfUrl);
        dest.writeInt(this.isExist);
        dest.writeInt(this.isRead);
        dest.writeString(this.createTime);
        dest.writeInt(this.isError);
        dest.writeString(this.sendTime);
        dest.writeInt(this.isParent);
        dest.writeString(this.head);
        dest.writeInt(this.isOpen);
    }

    public static final Creator<ReportListBean> CREATOR = new Creator<ReportListBean>() {
        @Override
        public ReportListBean createFromParcel(Parcel source) {
            // Each read here mirrors one write in writeToParcel: an int for an int and a string
            // for a string.
            ReportListBean reportListBean = new ReportListBean();
            reportListBean.rId =  source.readInt();
            reportListBean.hospitalId =  source.readInt();
            reportListBean.hospitalName =  source.readString();
            reportListBean.doctorId =  source.readInt();
            reportListBean.doctorName =  source.readString();
            reportListBean.orderId =  source.readString();
            reportListBean.patientName =  source.readString();
            reportListBean.patientSex =  source.readString();
            reportListBean.patientAge =  source.readInt();
            reportListBean.remark =  source.readString();
            reportListBean.projectName =  source.readString();
            reportListBean.pdfUrl =  source.readString();
            reportListBean.isExist =  source.readInt();
            reportListBean.isRead =  source.readInt();
            reportListBean.createTime =  source.readString();
            reportListBean.isError =  source.readInt();
            reportListBean.sendTime =  source.readString();
            reportListBean.isParent =  source.readInt();
            reportListBean.head =  source.readString();
            reportListBean.isOpen =  source.readInt();
            return reportListBean;
        }

        @Override
        public ReportListBean[] newArray(int size) {
            // Every slot in the new array starts as null.
            return new ReportListBean[size];
        }
    };



}
