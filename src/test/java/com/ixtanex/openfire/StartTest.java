package com.ixtanex.openfire;

import android.app.Activity;

import com.ixtanex.openfire.main.GuideActivity;
import com.ixtanex.openfire.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The launcher's splash opens the guide on a first start, and the guide the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashGuideLogin() {
        Host host = new Host();
        Activity a = host.start();
        assertEquals(GuideActivity.class, a.getClass());
        a = host.click("button");
        assertEquals(LoginActivity.class, a.getClass());
    }
}
