package com.ixtanex.openfire.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version of the app, and whether a server-announced version is newer.
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares versionName with the installed one part by part ("1.2.10" is newer than "1.2.9").
     * Non-numeric parts compare as text. Throws when the app's own package cannot be read.
     */
    public static boolean hasNewVersion(Context context, String versionName)
            throws PackageManager.NameNotFoundException {
        String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        if (StringUtils.isEmpty(versionName)) {
            return false;
        }
        if (StringUtils.isEmpty(current)) {
            return true;
        }
        String[] newer = versionName.trim().split("\\.");
        String[] installed = current.trim().split("\\.");
        int n = Math.max(newer.length, installed.length);
        for (int i = 0; i < n; i++) {
            String a = i < newer.length ? newer[i] : "0";
            String b = i < installed.length ? installed[i] : "0";
            int compare;
            try {
                compare = Integer.valueOf(Integer.parseInt(a)).compareTo(Integer.parseInt(b));
            } catch (NumberFormatException e) {
                compare = a.compareTo(b);
            }
            if (compare != 0) {
                return compare > 0;
            }
        }
        return false;
    }
}
