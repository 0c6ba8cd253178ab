package com.ixtanex.openfire;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, launches the launcher as a device
 * does, follows the app to the screen it settles on, then plays the user's steps given in the
 * system property "steps" (separated by ';'):
 * click:ID, tap:TEXT (a shown text, list row or dialog/popup item), long:ID or long:TEXT (a long
 * press), type:ID=TEXT, enter:ID (the keyboard's action key), sms:ID=PHONE (types the last code the
 * stand-in texted to PHONE), back, wait:MS, restart (closes the app and starts it again with what it
 * stored). Clicks, taps and long presses act on the first shown match; a disabled view takes none.
 * After each step it plays the push service (the messages waiting for the signed-in doctor).
 * Prints the toasts each step showed, each screen's activity and texts and draws the last one to
 * OUT/screen.png (OUT: the build dir, -Dout).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() {
        Host host = new Host();
        System.out.println("backend stand-in at " + Host.server.url());
        host.start();
        print(host);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("click:")) {
                host.click(arg);
            } else if (step.startsWith("tap:")) {
                host.tap(arg);
            } else if (step.startsWith("long:")) {
                host.longPress(arg);
            } else if (step.startsWith("type:")) {
                host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("enter:")) {
                host.enter(arg);
            } else if (step.startsWith("sms:")) {
                String phone = arg.substring(arg.indexOf('=') + 1);
                host.type(arg.substring(0, arg.indexOf('=')), host.store().find("phone_codes", "phone", phone).get("code").getAsString());
            } else if (step.equals("restart")) {
                host.restart();
            } else if (step.equals("back")) {
                host.back();
            } else if (step.startsWith("wait:")) {
                host.run(Long.parseLong(arg));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            host.pushWaiting();
            print(host);
        }
        host.shot(System.getProperty("screen", System.getProperty("out", "target") + "/screen.png"));
    }

    private void print(Host host) {
        for (String t : host.toasts) {
            System.out.println("toast: " + t);
        }
        host.toasts.clear();
        Activity a = host.top();
        System.out.println("screen: " + (a == null ? "(none)" : a.getClass().getName()));
        if (a != null) {
            for (String t : host.texts()) {
                System.out.println("  " + t);
            }
        }
    }
}
