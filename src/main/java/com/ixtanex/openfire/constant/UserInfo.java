/*
 * Keeps the signed-in doctor as mutable static fields shared by every screen in the process.
 * Fields start at null, false or 0 and are lost when the process ends.
 */
package com.ixtanex.openfire.constant;

import com.ixtanex.openfire.bean.Label;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.Expenses;
import com.ixtanex.openfire.db.User;

/** The signed-in doctor, kept for the running app. */
public class UserInfo {
    public static int memberId;
    public static String token;
    public static String head;
    public static String hmoney;
    public static String money;
    public static String age;
    public static String cid;
    public static String deviceId;
    /**
     * The only field given an initial value, so it is never null unless null is assigned.
     */
    public static String clientKey = "";
    public static String pushMsgId;
    public static boolean hasUploadId;
    public static boolean isFirstLogin;
    public static boolean isLogin;
    public static boolean isExit;
    public static User user;
    public static Doctor doctor;
    public static Expenses expenses;
    public static Label label;
}
