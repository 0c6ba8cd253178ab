package com.ixtanex.openfire;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtanex.openfire.stubserver.Store;
import com.ixtanex.openfire.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device for the app under Robolectric: starts the backend stand-in, grants what the
 * manifest asks (and the device's storage and {@link DeviceMedia}), launches activities, runs the main looper while the network answers, follows
 * the activities the app starts (results back to their callers) and reads or draws the screen.
 */
public class Host {
    /** The launcher and its account of the seed. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    public static StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Request codes of the activities started for a result, by their place in the stack's intents. */
    private final java.util.Map<Intent, Integer> requests = new java.util.IdentityHashMap<>();
    /** Texts of the toasts shown since the reader last cleared the list (the latest one of each looper step). */
    public final List<String> toasts = new ArrayList<>();
    private int toastCount;

    /** A fresh stand-in (seed data) for this test, the app pointed at it, permissions granted. */
    public Host() {
        try {
            if (server != null) {
                server.stop();
            }
            server = new StubServer(Store.fromClasspath());
            server.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.setProperty("openfire.server", server.url());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DeviceMedia.install();
        // the device plays its sounds (the message tone, voices)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                ShadowApplication shadow = shadowOf(app);
                shadow.grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Store store() {
        return server.getStore();
    }

    /** Starts the launcher as the device does and follows it to the screen it settles on. */
    public Activity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.ixtanex.openfire.main.WelcomeActivity");
        return launch(intent);
    }

    /**
     * Closes every screen and starts the launcher again with the app's stored data, as a second
     * start of the app in a new process (the signed-in statics cleared).
     */
    public Activity restart() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
            stack.remove(i).pause().stop().destroy();
        }
        HostApplication.clearAll("com.ixtanex.openfire.constant.UserInfo");
        return start();
    }

    /** A new user's start: the guide, then the seed account's sign-in; returns the screen it opens. */
    public Activity signIn() {
        start();
        click("button");
        type("et_login_num", PHONE);
        type("et_login_pwd", PASSWORD);
        return click("btn_login");
    }

    /** Starts an activity as its intent says and follows the app from there. */
    public Activity launch(Intent intent) {
        open(intent);
        return settle();
    }

    /** The push service: announces the message to the app's push receiver. */
    public void push(String msgId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.igexin.sdk.action." + app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", ("{\"msg_id\":\"" + msgId + "\",\"push_type\":\"1\"}").getBytes());
        app.sendBroadcast(intent);
        settle();
    }

    /** The push service, with the app in front: pushes each message still waiting for a device that registered its client id. */
    public void pushWaiting() {
        List<String> waiting = new ArrayList<>();
        synchronized (store()) {
            for (com.google.gson.JsonElement e : store().list("messages")) {
                com.google.gson.JsonObject m = e.getAsJsonObject();
                if (!m.get("delivered").getAsBoolean() && store().find("push_ids", "phone", m.get("to").getAsString()) != null) {
                    waiting.add(m.get("msg_id").getAsString());
                }
            }
        }
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = top() == null ? null : top().getComponentName();
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        for (String id : waiting) {
            if (!store().find("messages", "msg_id", id).get("delivered").getAsBoolean()) {
                push(id);
            }
        }
    }

    /** The screen on top. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    private void open(Intent intent) {
        ComponentName c = intent.getComponent();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            Activity current = top();
            if (current != null) {
                stack.get(indexOf(current)).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private int indexOf(Activity a) {
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get() == a) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs the app for up to the given real time (the main looper's clock runs with it, so delayed
     * posts fire), following started and finished activities, until nothing is left to do.
     */
    public Activity settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 40 && System.currentTimeMillis() < end) {
            boolean moved = step();
            quiet = moved || requestsRunning() ? 0 : quiet + 1;
        }
        return top();
    }

    /** Runs the app for the given real time. */
    public Activity run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
        return top();
    }

    /** 100 ms of the main looper's clock, then what the app started or finished. */
    private boolean step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        boolean moved = follow();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return moved;
    }

    /** Whether the app's HTTP client still has requests on the way. */
    private static boolean requestsRunning() {
        try {
            java.lang.reflect.Field f = com.ixtanex.openfire.http.OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
            f.setAccessible(true);
            okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) f.get(com.ixtanex.openfire.http.OkHttpClientManager.getInstance())).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits (running the app) until the condition holds, up to 10 s. */
    public boolean until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(150);
        }
        return condition.getAsBoolean();
    }

    /** Opens what the app started; hands results of finished activities back; true if anything moved. */
    private boolean follow() {
        boolean moved = false;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
        for (ShadowActivity.IntentForResult r; (r = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null; ) {
            forResult.add(r);
        }
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                next.setComponent(next.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
                    && isActivity(next.getComponent().getClassName())) {
                open(next);
                for (ShadowActivity.IntentForResult r : forResult) {
                    if (r.intent == next || r.intent.filterEquals(next)) {
                        requests.put(stack.get(stack.size() - 1).get().getIntent(), r.requestCode);
                    }
                }
                moved = true;
            } else {
                System.out.println("host: the device would handle " + next);
            }
        }
        for (Intent service; (service = app.getNextStartedService()) != null; ) {
            startService(service);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                ShadowActivity child = shadowOf(c.get());
                c.pause().stop().destroy();
                Activity caller = i > 0 ? stack.get(i - 1).get() : null;
                if (caller != null && caller == top()) {
                    Integer request = requests.remove(c.get().getIntent());
                    if (request != null) {
                        deliver(caller, request, child.getResultCode(), child.getResultIntent());
                    }
                    stack.get(i - 1).restart().resume();
                }
                moved = true;
            }
        }
        return moved;
    }

    /** As the system does: creates the app's service and hands it the intent. */
    private static void startService(Intent intent) {
        try {
            Class<? extends android.app.Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isActivity(String name) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(name));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** As the framework does: the caller's onActivityResult with the child's result. */
    public static void deliver(Activity caller, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(caller, requestCode, resultCode, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses the first shown view with the resource id name, as a tap does. */
    public Activity click(String id) {
        return press(shown(id, null), false);
    }

    /** Taps the first shown view whose text is the given one (or its nearest clickable parent). */
    public Activity tap(String text) {
        return press(shown(null, text), false);
    }

    /** Long-presses the first shown view with the resource id name, else with the text. */
    public Activity longPress(String idOrText) {
        View v = top().getResources().getIdentifier(idOrText, "id", top().getPackageName()) == 0 ? null : shown(idOrText, null);
        return press(v != null ? v : shown(null, idOrText), true);
    }

    /** The first shown view with the id name (or text) in the dialogs and popups, then the screen. */
    private View shown(String id, String text) {
        int res = id == null ? 0 : top().getResources().getIdentifier(id, "id", top().getPackageName());
        View v = null;
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0 && v == null && (id == null || res != 0); i--) {
            v = find(windows.get(i), id != null ? x -> x.getId() == res
                    : x -> x instanceof TextView && text.equals(String.valueOf(((TextView) x).getText()).trim()));
        }
        if (v == null) {
            throw new AssertionError("no shown " + (id != null ? "view " + id : "text " + text) + " on " + top().getClass().getSimpleName());
        }
        return v;
    }

    /**
     * Clicks (or long-clicks) the view or its nearest parent that takes it, a cell of a list or grid
     * as its item; else its first shown child that takes it (a menu's button); a disabled view takes nothing.
     */
    private Activity press(View v, boolean longPress) {
        java.util.function.Predicate<View> takes = longPress ? View::isLongClickable : View::isClickable;
        View t = v;
        while (!takes.test(t) && t.getParent() instanceof View) {
            if (t.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int position = list.getPositionForView(t);
                if (!longPress) {
                    list.performItemClick(t, position, list.getItemIdAtPosition(position));
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, t, position, list.getItemIdAtPosition(position));
                }
                return settle();
            }
            t = (View) t.getParent();
        }
        View child = takes.test(t) ? null : find(v, takes);
        t = child != null ? child : t;
        if (!t.isEnabled()) {
            System.out.println("host: the view is disabled");
        } else if (longPress) {
            t.performLongClick();
        } else {
            t.performClick();
        }
        return settle();
    }

    /** Types into the text field with the resource id name. */
    public void type(String id, String text) {
        TextView v = (TextView) view(id);
        if (v == null) {
            throw new AssertionError("no view " + id + " on " + top().getClass().getSimpleName());
        }
        v.setText(text);
    }

    /** Presses the back key on the top screen. */
    public Activity back() {
        top().onBackPressed();
        return settle();
    }

    public View view(String id) {
        Activity a = top();
        int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
        return res == 0 ? null : a.findViewById(res);
    }

    /** The first shown view in the tree, in layout order, that matches. */
    private static View find(View v, java.util.function.Predicate<View> match) {
        if (!v.isShown()) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown on the top screen, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) {
            collect(w, out);
        }
        return out;
    }

    /** The top screen's window, then the dialogs and popups shown over the screens. */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        out.add(top().getWindow().getDecorView());
        android.view.WindowManagerGlobal wm = android.view.WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            boolean screen = false;
            for (ActivityController<? extends Activity> c : stack) {
                screen |= c.get().getWindow().getDecorView() == root;
            }
            if (root != null && !screen && root.isShown()) {
                out.add(root);
            }
        }
        return out;
    }

    /** The keyboard's action key (search, go, done) on the text field with the resource id name. */
    public Activity enter(String id) {
        TextView v = (TextView) view(id);
        v.onEditorAction(v.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        return settle();
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the top screen to a PNG (the test class needs @GraphicsMode(NATIVE)), a second time once
     * the fades that the first draw started (Glide's cross-fade of loaded pictures) are over.
     */
    public void shot(String file) {
        View v = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        v.draw(new Canvas(b));
        new File(file).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
