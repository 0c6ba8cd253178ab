package com.ixtanex.openfire;

import com.ixtanex.openfire.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's own BaseApplication, as the device runs it once per process. Robolectric makes a new
 * application for every test in one JVM, so the statics the last one left (Glide's view tag, the
 * database and the singletons on it, the signed-in user) are cleared first, as a new process has them.
 */
public class HostApplication extends BaseApplication {
    @Override
    public void onCreate() {
        clear("com.bumptech.glide.request.target.ViewTarget", "tagId", "isTagUsedAtLeastOnce");
        clear("com.bumptech.glide.Glide", "glide");
        clear("com.ixtanex.openfire.base.BaseApplication", "devOpenHelper", "daoSession", "daoMaster");
        clear("com.ixtanex.openfire.util.DatabaseManager", "instance");
        clear("com.ixtanex.openfire.util.MessageManager", "instance", "dbHelper", "context");
        clear("com.ixtanex.openfire.util.NotificationHelper", "instance", "notificationManager");
        clear("com.ixtanex.openfire.util.SoundLoader", "instance");
        clear("com.ixtanex.openfire.util.VoiceRecorder", "instance");
        clear("com.ixtanex.openfire.util.LoadingDialogUtil", "dialog");
        clear("com.ixtanex.openfire.util.ToastUtil", "toast", "appContext");
        clear("com.ixtanex.openfire.http.OkHttpClientManager", "mInstance");
        clearAll("com.ixtanex.openfire.constant.UserInfo");
        clear("com.ixtanex.openfire.reportdemo.fragment.ReportOneFragment", "instance");
        clear("com.ixtanex.openfire.reportdemo.fragment.ReportFourFragment", "instance");
        clear("com.ixtanex.openfire.reportdemo.fragment.ReportModeTwoFragment", "instance");
        clear("com.ixtanex.openfire.reportdemo.fragment.ReportModeThreeFragment", "instance");
        super.onCreate();
        // clear() loaded ToastUtil before BaseApplication had a context: give it the app's, as a process does
        try {
            Field f = Class.forName("com.ixtanex.openfire.util.ToastUtil").getDeclaredField("appContext");
            f.setAccessible(true);
            f.set(null, getApplicationContext());
            // and no tab pages cached yet
            Field pages = Class.forName("com.ixtanex.openfire.home.fragment.FragmentFactory").getDeclaredField("fragmentCache");
            pages.setAccessible(true);
            ((java.util.Map<?, ?>) pages.get(null)).clear();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void clear(String className, String... fields) {
        try {
            Class<?> c = Class.forName(className);
            for (String name : fields) {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
            }
        } catch (Exception e) {
            throw new RuntimeException(className, e);
        }
    }

    static void clearAll(String className) {
        try {
            for (Field f : Class.forName(className).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getName().equals("clientKey")) {
                    clear(className, f.getName());
                }
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
