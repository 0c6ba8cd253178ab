// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (not served): initialize hands the app's receiver its client id.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * The real SDK registers the device with the push service and then broadcasts the client id to
 * the app's receiver: action "com.igexin.sdk.action.&lt;package&gt;", bundle "action" = 10002
 * (GET_CLIENTID), "clientid". The stand-in keeps one client id per install and broadcasts it the
 * same way. Pushed messages (bundle "action" = 10001, "payload" bytes) go to the same action and
 * are sent by whoever plays the push service.
 */
public class PushManager {
    private static final String ACTION_PREFIX = "com.igexin.sdk.action.";
    private static final int GET_CLIENTID = 10002;
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
        String clientId = sp.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", clientId).commit();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", GET_CLIENTID);
        bundle.putString("clientid", clientId);
        Intent intent = new Intent(ACTION_PREFIX + app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtras(bundle);
        app.sendBroadcast(intent);
    }
}
