// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.ShareSDK (not served): only the called member.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * The share sheet here is the system chooser (see OnekeyShare.show), which needs no platform
 * keys or registration, so initialising only remembers the application context.
 */
public class ShareSDK {

    private static Context appContext;

    public static void initSDK(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    static Context getContext() {
        return appContext;
    }
}
