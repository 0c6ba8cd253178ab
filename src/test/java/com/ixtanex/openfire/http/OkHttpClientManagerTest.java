/*
 * Runs the app's HTTP client manager against a local stub server started for each test, whose
 * address goes into the "openfire.server" system property. Requests name a fixed host, but the
 * failing-server test shows the manager sends them to that property's address with the same path.
 * Each test posts asynchronously with an Outcome callback, then await() pumps the main looper
 * until a callback has fired. setUp and tearDown both null UserInfo.token, so a login in one test
 * never signs in the next.
 */
package com.ixtanex.openfire.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixtanex.openfire.bean.UserBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.stubserver.Store;
import com.ixtanex.openfire.stubserver.StubServer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** OkHttpClientManager against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpClientManagerTest {
    /**
     * The seed account's phone number, the same value as Host.PHONE.
     */
    static final String PHONE = "13800138000";
    static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5"; // md5("123456")

    private StubServer server;

    /** What a callback got, and on which thread. */
    static class Outcome<T> extends OkHttpClientManager.ResultCallback<T> {
        /**
         * Set by finish() whichever callback fires, and polled by await().
         */
        boolean done;
        boolean onMain;
        T response;
        Request request;
        Exception error;

        @Override
        public void onError(Request request, Exception e) {
            this.request = request;
            this.error = e;
            finish();
        }

        @Override
        public void onResponse(T response) {
            this.response = response;
            finish();
        }

        /**
         * Records whether the callback ran on the main looper; every test that checks it expects
         * true, so results reach the main thread.
         */
        private void finish() {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        /**
         * Up to 500 rounds of a 20 ms sleep, each followed by idling the main looper so posted
         * callbacks run, so about 10 s before it fails with "no callback".
         */
        Outcome<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no callback", done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port; url() then gives the real address, which must be in the
        // property before any request is made.
        server = new StubServer(Store.fromClasspath());
        server.start(0);
        System.setProperty("openfire.server", server.url());
        UserInfo.token = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("openfire.server");
        UserInfo.token = null;
    }

    private static Map<String, String> login(String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", PHONE);
        params.put("password", password);
        // The key is sent with a null value rather than left out.
        params.put("getui_cid", null);
        return params;
    }

    @Test
    public void typedCallbackGetsBean() throws Exception {
        // The empty braces make an anonymous subclass, so UserBean stays in its generic superclass
        // where reflection can read it.
        Outcome<UserBean> outcome = new Outcome<UserBean>() { };
        OkHttpClientManager.postAsyn(RuntimeEnvironment.getApplication(),
                "http://api.clinic.example/Interface/login", login(PASSWORD_MD5), outcome, false);
        UserBean bean = outcome.await().response;
        assertNotNull(String.valueOf(outcome.error), bean);
        assertTrue(outcome.onMain);
        assertEquals(10001, bean.getResult());
        assertTrue(bean.getToken().length() > 0);
        assertEquals(PHONE, bean.getUser_info().getAccount());
        assertEquals("2001", bean.getLabel().getDoctor_id());
    }

    @Test
    public void stringCallbackGetsBody() throws Exception {
        Outcome<String> outcome = new Outcome<String>() { };
        // The path's case differs from the other tests, yet the login still answers result 10001.
        OkHttpClientManager.getInstance().getPostDelegate().postAsyn(RuntimeEnvironment.getApplication(),
                "http://api.clinic.example/interface/LOGIN", login(PASSWORD_MD5), outcome, null, false);
        String body = outcome.await().response;
        assertTrue(outcome.onMain);
        JSONObject json = new JSONObject(body);
        assertEquals(10001, json.getInt("result"));
        assertEquals("检验科", json.getJSONObject("user_info").getString("department_name"));
    }

    @Test
    public void wrongPasswordGetsServerError() throws Exception {
        Outcome<UserBean> outcome = new Outcome<UserBean>() { };
        OkHttpClientManager.postAsyn(RuntimeEnvironment.getApplication(),
                "http://api.clinic.example/Interface/login", login("0123456789abcdef0123456789abcdef"), outcome, false);
        UserBean bean = outcome.await().response;
        assertEquals(-10008, bean.getResult());
        assertEquals("账号或密码错误", bean.getMsg());
        assertEquals(null, bean.getToken());
    }

    @Test
    public void tokenFromLoginIsSentByTheManager() throws Exception {
        Outcome<String> check = new Outcome<String>() { };
        OkHttpClientManager.postAsyn(RuntimeEnvironment.getApplication(),
                "http://api.clinic.example/Interface/getToken", new HashMap<String, String>(), check, false);
        // With no token set, getToken answers -10002; after UserInfo.token is set from the login,
        // the same empty-form call answers 10001, so the manager attaches the token itself.
        assertEquals(-10002, new JSONObject(check.await().response).getInt("result"));

        Outcome<UserBean> login = new Outcome<UserBean>() { };
        OkHttpClientManager.postAsyn(RuntimeEnvironment.getApplication(),
                "http://api.clinic.example/Interface/login", login(PASSWORD_MD5), login, false);
        UserInfo.token = login.await().response.getToken();

        Outcome<String> again = new Outcome<String>() { };
        OkHttpClientManager.postAsyn(RuntimeEnvironment.getApplication(),
                "http://api.clinic.example/Interface/getToken", new HashMap<String, String>(), again, false);
        assertEquals(10001, new JSONObject(again.await().response).getInt("result"));
    }

    @Test
    public void serverDownReportsError() throws Exception {
        String url = server.url();
        // Stopping the server while its address stays in the property makes the connection fail;
        // the error callback still gets the request, aimed at that address.
        server.stop();
        System.setProperty("openfire.server", url);
        Outcome<UserBean> outcome = new Outcome<UserBean>() { };
        OkHttpClientManager.postAsyn(RuntimeEnvironment.getApplication(),
                "http://api.clinic.example/Interface/login", login(PASSWORD_MD5), outcome, false);
        outcome.await();
        assertNotNull(outcome.error);
        assertNotNull(outcome.request);
        assertEquals(url + "/Interface/login", outcome.request.url().toString());
        assertTrue(outcome.onMain);
    }

    @Test
    public void unknownPathReportsError() throws Exception {
        Outcome<String> outcome = new Outcome<String>() { };
        OkHttpClientManager.postAsyn(RuntimeEnvironment.getApplication(),
                "http://api.clinic.example/Interface/no_such_path", new HashMap<String, String>(), outcome, false);
        // An unknown path ends in onError, with no response.
        assertSame(null, outcome.await().response);
        assertNotNull(outcome.error);
    }
}
