/*
 * Represents one doctor schedule slot (doctor, day, start and end time, remark, add time and
 * whether the slot is open) and passes it between screens as a Parcel. Seven strings are written
 * first and isOpen comes last as an int, and createFromParcel must read them in that same order.
 * toString lists every parcelled field, which is handy when logging a slot.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmSetBean implements Parcelable {

    /**
     * Weekday codes are strings from "1" for Monday to "7" for Sunday, so code n matches
     * strWeeks[n - 1]; for example FRI "5" gives index 4, "周五".
     */
    public static final String MON = "1";
    public static final String TUE = "2";
    public static final String WED = "3";
    public static final String THURS = "4";
    public static final String FRI = "5";
    public static final String SAT = "6";
    public static final String SUN = "7";
    public static final String[] strWeeks = new String[] {"周一", "周二", "周三",
            "周四", "周五", "周六", "周日"};

    /**
     * Open is 1 and closed is 2, so a new bean whose isOpen is still the default 0 matches neither
     * until it is set.
     */
    public static final int IS_OPEN = 1;
    public static final int NOT_OPEN = 2;
    /**
     * scheduleId 预约设置编号ID doctorId 医生ID currentDay 日期 startTime 开始时间endTime 结束时间
     * remark 备注 addTime 添加时间
     */
    public String scheduleId;

    public String doctorId;

    /**
     * currentDay, startTime and endTime are kept as strings; nothing here checks their format.
     */
    public String currentDay;

    public String startTime;

    public String endTime;

    public String remark;

    public String addTime;

    public int isOpen;

    public static final Parcelable.Creator<AlarmSetBean> CREATOR = new Parcelable.Creator<AlarmSetBean>() {
        public AlarmSetBean createFromParcel(Parcel source) {
            AlarmSetBean alarmSetBean = new AlarmSetBean();

            alarmSetBean.scheduleId = source.readString();
            alarmSetBean.doctorId = source.readString();
            alarmSetBean.currentDay = source.readString();
            alarmSetBean.startTime = source.readString();
            alarmSetBean.endTime = source.readString();
            alarmSetBean.remark = source.readString();
            alarmSetBean.addTime = source.readString();
            // isOpen is the single int and is read last, matching the final writeInt.
            alarmSetBean.isOpen = source.readInt();
            return alarmSetBean;
        }

        public AlarmSetBean[] newArray(int size) {
            return new AlarmSetBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AlarmSetBean [scheduleId=" + scheduleId + ", doctorId="
                + doctorId + ", currentDay=" + currentDay + ", startTime="
                + startTime + ", endTime=" + endTime + ", remark=" + remark
                + ", addTime=" + addTime + ", isOpen=" + isOpen + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheduleId);
        dest.writeString(doctorId);
        dest.writeString(currentDay);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(remark);
        dest.writeString(addTime);
        dest.writeInt(isOpen);
    }
}
