/*
 * Holds one selectable payment account, a bank card or Alipay according to type, with selection
 * and priority flags, and parcels it as five ints and three strings. writeToParcel writes bankId,
 * isSelect, type and doctorId as ints, then name, bankName and bankNum as strings, then isPriority
 * as an int, and createFromParcel reads back in exactly that order.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankNumBean implements Parcelable {

    /**
     * Values for isSelect: 1 when this account is chosen, 0 when not.
     */
    public static final int BANK_SELECTED = 1;
    public static final int BANK_UNSELECTED = 0;

    public int bankId;
    public int isSelect;
    public int type;// 1 支付宝 2银联

    public int doctorId;
    public String name;
    public String bankName;
    public String bankNum;
    public int isPriority;

    public static final Parcelable.Creator<Object> CREATOR = new Parcelable.Creator<Object>() {
        public Object createFromParcel(Parcel source) {
            BankNumBean bean = new BankNumBean();
            bean.bankId = source.readInt();
            bean.isSelect = source.readInt();
            bean.type = source.readInt();
            bean.doctorId = source.readInt();
            bean.name = source.readString();
            bean.bankName = source.readString();
            bean.bankNum = source.readString();
            // isPriority is read last because writeToParcel writes it after the three strings.
            bean.isPriority = source.readInt();
            return bean;
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bankId);
        dest.writeInt(isSelect);
        dest.writeInt(type);
        dest.writeInt(doctorId);
        dest.writeString(name);
        dest.writeString(bankName);
        dest.writeString(bankNum);
        dest.writeInt(isPriority);
    }
}
