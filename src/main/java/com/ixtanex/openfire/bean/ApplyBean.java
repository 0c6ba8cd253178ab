/*
 * Carries one service application between a patient and a doctor: ids, order number, charge type,
 * payment method, fees, time window, verification and end status, refusal reasons, the patient's
 * profile and an optional voice remark. It moves between components as a Parcel: writeToParcel
 * writes 26 strings and 3 ints (chargeType, isVerify, isOver) in one fixed order, and CREATOR
 * reads them back in that same order. Fees and counts are strings, so any arithmetic on them must
 * parse them first. toString prints the fields through remark and leaves out the default-day and
 * voice fields.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyBean implements Parcelable {

    /**
     * serviceId 服务ID rosterId 预约ID orderSn 订单号 doctorId 医生ID patientId 患者ID
     * chargeType 收费类型 1电话建议 2续方 3日常健方 pay_method 支付方式 totalCount 计算收费的次数 在门诊
     * singleFee 门诊费用，在日常健方和续方 otherFee 其它费用，在电话建议 totalFee 合计费用 startTime 开始时间
     * endTime 结束时间 isVerify 是否校验 0待校验，1校验通过，2校验失败 isOver 是否对方结束 0未结束，1已结束
     * refuseSelectReason 拒绝原因 refuseInputReason 输入拒绝原因 addTime 添加时间 account 账号
     * headPortrait 头像 realName 真实姓名 nickName 昵称 sex 性别 birthday 出生日期 regionName
     * 所在地 remark 备注
     */
    public static final int CHARGE_TYPE_PHONE = 1;
    /**
     * Charge types match the int chargeType field directly: 1 phone advice, 2 continued
     * prescription, 3 daily health plan, per the field notes.
     */
    public static final int CHARGE_TYPE_SECOND = 2;
    public static final int CHARGE_TYPE_DAY = 3;

    /**
     * These payment codes are ints while payMethod is a String, so a comparison has to convert one
     * side, e.g. String.valueOf(PAY_METHOD_ALIPAY).equals(payMethod).
     */
    public static final int PAY_METHOD_HEALTH = 1;
    public static final int PAY_METHOD_ALIPAY = 2;
    public static final int PAY_METHOD_UNION = 3;

    /**
     * Verification states run from 0 to 6 and are matched against isVerify; 3 to 6 add timeout,
     * cancellation, waiting for payment and service end to the three states in the field notes.
     */
    public static final int VERIFY_WAIT = 0;// 待校验
    public static final int VERIFY_PASS = 1;// 校检通过
    public static final int VERIFY_REFUSE = 2;// 校检未通过
    public static final int VERIFY_TIME_OUT = 3;// 校检超时
    public static final int VERIFY_CANCEL = 4;// 取消服务
    public static final int VERIFY_WAIT_PAY = 5;// 等待支付
    public static final int VERIFY_ENDING = 6;// 服务结束

    /**
     * Matched against isOver: 0 while the service runs, 1 once the other side has ended it.
     */
    public static final int IS_OVER = 1;// 已结束
    public static final int IS_NOT_OVER = 0;// 未结束

    public String serviceId;

    public String rosterId;

    public String orderSn;

    public String doctorId;

    public String patientId;

    public int chargeType;

    public String payMethod;

    /**
     * totalCount, singleFee, otherFee and totalFee are all strings; per the field notes totalCount
     * is the number of charged visits, singleFee applies to daily plans and continued
     * prescriptions, and otherFee to phone advice.
     */
    public String totalCount;

    public String singleFee;

    public String otherFee;

    public String totalFee;

    public String startTime;

    public String endTime;

    public int isVerify;

    public int isOver;

    public String refuseSelectReason;

    public String refuseInputReason;

    public String addTime;

    public String account;

    public String headPortrait;

    public String realName;

    public String nickName;

    public String sex;

    public String birthday;

    public String regionName;

    public String remark;

    /**
     * default_days 默认天数 remark_voice 语音文件地址 voice_time 语音时长
     */
    public String defaultDay;

    /**
     * Per the note above, remarkVoice is the address of the voice file and voiceTime its length,
     * both kept as strings.
     */
    public String remarkVoice;

    public String voiceTime;

    /**
     * Rebuilds a bean by reading fields in the same order writeToParcel wrote them; the blank
     * lines split the same groups in both methods, which makes the two lists easy to compare line
     * by line.
     */
    public static final Parcelable.Creator<ApplyBean> CREATOR = new Parcelable.Creator<ApplyBean>() {
        public ApplyBean createFromParcel(Parcel source) {
            ApplyBean bean = new ApplyBean();
            bean.serviceId = source.readString();
            bean.rosterId = source.readString();
            bean.orderSn = source.readString();
            bean.doctorId = source.readString();
            bean.patientId = source.readString();
            // chargeType, isVerify and isOver are the only readInt calls; each must sit at the
            // same position as its writeInt, or every string after it is read out of place.
            bean.chargeType = source.readInt();
            bean.payMethod = source.readString();
            bean.totalCount = source.readString();
            bean.singleFee = source.readString();

            bean.otherFee = source.readString();
            bean.totalFee = source.readString();
            bean.startTime = source.readString();
            bean.endTime = source.readString();
            bean.isVerify = source.readInt();
            bean.isOver = source.readInt();
            bean.refuseSelectReason = source.readString();
            bean.refuseInputReason = source.readString();
            bean.addTime = source.readString();
            bean.account = source.readString();

            bean.headPortrait = source.readString();
            bean.realName = source.readString();
            bean.nickName = source.readString();
            bean.sex = source.readString();
            bean.birthday = source.readString();
            bean.regionName = source.readString();
            bean.remark = source.readString();
            // defaultDay, remarkVoice and voiceTime come after remark in both methods, so these
            // three reads close the sequence.
            bean.defaultDay = source.readString();
            bean.remarkVoice = source.readString();
            bean.voiceTime = source.readString();

            return bean;
        }

        public ApplyBean[] newArray(int size) {
            return new ApplyBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ApplyBean [serviceId=" + serviceId + ", rosterId=" + rosterId
                + ", orderSn=" + orderSn + ", doctorId=" + doctorId
                + ", patientId=" + patientId + ", chargeType=" + chargeType
                + ", pay_method=" + payMethod + ", totalCount=" + totalCount
                + ", singleFee=" + singleFee + ", otherFee=" + otherFee
                + ", totalFee=" + totalFee + ", startTime=" + startTime
                + ", endTime=" + endTime + ", isVerify=" + isVerify
                + ", isOver=" + isOver + ", refuseSelectReason="
                + refuseSelectReason + ", refuseInputReason="
                + refuseInputReason + ", addTime=" + addTime + ", account="
                + account + ", headPortrait=" + headPortrait + ", realName="
                + realName + ", nickName=" + nickName + ", sex=" + sex
                + ", birthday=" + birthday + ", regionName=" + regionName
                + ", remark=" + remark + "]";
    }

    /**
     * The order of these writes is the parcel layout that createFromParcel depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(rosterId);
        dest.writeString(orderSn);
        dest.writeString(doctorId);
        dest.writeString(patientId);
        dest.writeInt(chargeType);
        dest.writeString(payMethod);
        dest.writeString(totalCount);
        dest.writeString(singleFee);

        dest.writeString(otherFee);
        dest.writeString(totalFee);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(isVerify);
        dest.writeInt(isOver);
        dest.writeString(refuseSelectReason);
        dest.writeString(refuseInputReason);
        dest.writeString(addTime);
        dest.writeString(account);

        dest.writeString(headPortrait);
        dest.writeString(realName);
        dest.writeString(nickName);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(regionName);
        dest.writeString(remark);
        dest.writeString(defaultDay);
        dest.writeString(remarkVoice);
        dest.writeString(voiceTime);
    }
}
