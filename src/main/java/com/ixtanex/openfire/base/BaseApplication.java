package com.ixtanex.openfire.base;

import a.w;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.g.f;

import com.b.a.h.b.k;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.db.DaoMaster;
import com.ixtanex.openfire.db.DaoSession;
import com.ixtanex.openfire.util.DatabaseManager;
import com.liulishuo.filedownloader.e_2;
import com.testin.agent.TestinAgent;

import java.net.Proxy;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BaseApplication extends Application {
    private static Context appContext;
    private static int startTid;
    private static int mainTid = -1;
    private static Thread mainThread;
    private static Handler workerHandler;
    private static Looper mainLooper;
    private static BaseApplication instance;
    private static Handler uiHandler;
    private Executor threadPool;
    private f<String, Object> cache;
    private static DaoMaster.DevOpenHelper devOpenHelper;
    private static DaoSession daoSession;
    private DatabaseManager appHelper;

    private static DaoMaster daoMaster;
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = getDevOpenHelper(context);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }
    public static DaoMaster.DevOpenHelper getDevOpenHelper(Context context) {
        if (devOpenHelper == null) {
            devOpenHelper = new DaoMaster.DevOpenHelper(context, "mydb", null);
        }
        return devOpenHelper;
    }


    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public void removeCache(String key) {
        cache.b(key);
    }


    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        startTid = android.os.Process.myTid();
        uiHandler = new Handler();
        instance = this;
        mainTid = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        workerHandler = new Handler();
        mainLooper = getMainLooper();
        appHelper = DatabaseManager.getInstance(getApplicationContext());
        threadPool = Executors.newFixedThreadPool(3);

        cache = new f<>(Integer.MAX_VALUE);

        k.a(R.id.glide_tag);
        TestinAgent.init(appContext, "YOUR_TESTIN_APP_KEY", "jy");

        // turn off the download library's logging
        com.liulishuo.filedownloader.f.b_2.a=false;

        e_2.a(getApplicationContext(),
                new com.liulishuo.filedownloader.f.a_2.a_3() {
                    @Override
                    public w a() {
                        w.a_2 builder = new w.a_2();
                        builder.a(15_000L, TimeUnit.MILLISECONDS);
                        builder.a(Proxy.NO_PROXY);
                        return builder.a();
                    }
                });

    }
}
