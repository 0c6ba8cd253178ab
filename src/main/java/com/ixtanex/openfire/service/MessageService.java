/*
 * An IntentService that, when created, looks up the shared DatabaseManager for the application
 * context and keeps it in dbHelper. ErrorToast stops this service when it handles code -10002.
 */
package com.ixtanex.openfire.service;

import android.app.IntentService;
import android.content.Intent;

import com.ixtanex.openfire.util.DatabaseManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class MessageService extends IntentService {

    private DatabaseManager dbHelper;
    private AtomicBoolean isRunning = new AtomicBoolean(false);

    public MessageService() {
        super("MessageService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper=DatabaseManager.getInstance(getApplicationContext());
    }


    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
