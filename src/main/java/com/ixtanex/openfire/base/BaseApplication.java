/*
 * Sets up process-wide state once in onCreate and exposes it through statics. That state covers
 * the application context, main-thread ids and handlers, a three-thread pool, an in-memory cache,
 * and the download library's connection settings. Database access is built lazily as a chain, open
 * helper to DaoMaster to DaoSession, each cached in a static field, so every caller shares one
 * session on the "mydb" database. The getInstance and getContext results stay null until onCreate
 * has run.
 */
package com.ixtanex.openfire.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import com.bumptech.glide.request.target.ViewTarget;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.db.DaoMaster;
import com.ixtanex.openfire.db.DaoSession;
import com.ixtanex.openfire.util.DatabaseManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.testin.agent.TestinAgent;

import java.net.Proxy;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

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
    private LruCache<String, Object> cache;
    private static DaoMaster.DevOpenHelper devOpenHelper;
    private static DaoSession daoSession;
    private DatabaseManager appHelper;

    private static DaoMaster daoMaster;
    /**
     * Creates the session only on the first call and returns the cached one afterwards, so the
     * context matters only the first time.
     */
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
            // Opens the writable database once. Later calls reuse this master and ignore their
            // context.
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


    /**
     * Null if called before onCreate assigns it.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public void removeCache(String key) {
        // The cache only exists after onCreate, so calling this earlier fails.
        cache.remove(key);
    }


    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        startTid = android.os.Process.myTid();
        // A Handler built without a Looper binds to the current thread. onCreate runs on the main
        // thread, so uiHandler and workerHandler both post there.
        uiHandler = new Handler();
        instance = this;
        mainTid = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        workerHandler = new Handler();
        mainLooper = getMainLooper();
        appHelper = DatabaseManager.getInstance(getApplicationContext());
        threadPool = Executors.newFixedThreadPool(3);

        // LruCache counts each entry as size 1 unless sizeOf is overridden, so this limit means
        // entries are practically never evicted.
        cache = new LruCache<>(Integer.MAX_VALUE);

        // Glide keeps its request under this tag id, which leaves a view's plain setTag free for
        // app use.
        ViewTarget.setTagId(R.id.glide_tag);
        TestinAgent.init(appContext, "YOUR_TESTIN_APP_KEY", "jy");

        // turn off the download library's logging
        FileDownloadLog.NEED_LOG = false;

        // Connections time out after 15 000 ms and use Proxy.NO_PROXY, so downloads bypass any
        // system proxy.
        FileDownloader.init(getApplicationContext(),
                new DownloadMgrInitialParams.InitCustomMaker().connectionCreator(
                        new FileDownloadUrlConnection.Creator(
                                new FileDownloadUrlConnection.Configuration()
                                        .connectTimeout(15_000)
                                        .proxy(Proxy.NO_PROXY))));

    }
}
