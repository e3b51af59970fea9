/*
 * Drives a WebViewActivity page's JavaScript bridge directly and checks what the H5 handlers
 * answer. setUp starts the test backend, maps the "rank" API controller to that backend's host,
 * and opens the activity on an H5 rank page. call() then invokes the bridge's "_dsbridge"
 * interface the way page script would, and runs the main looper. It returns the script the bridge
 * evaluated back into the page. Each test checks that script and any side effect, such as a toast
 * or the activity finishing.
 */
package com.ralrobex.lib_base.DSBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.base.WebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import app.core.base.util.SpHelper;
import app.core2.AppStatus;
import server.BackendServer;
import server.TestBackend;

/** J8: an H5 activity page calls the H5JsApi handlers through the DSBridge stand-in and gets their answers. */
@RunWith(RobolectricTestRunner.class)
public class H5JsApiTest {
    private BackendServer server;
    private ActivityController<WebViewActivity> page;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppStatus.getInstance().setStatus(1); // the app runs (MainActivity sets it)
        String host = server.url().substring(0, server.url().length() - 1);
        // The key-fields entry ties the "rank" apiController to controller name App_Rank and this
        // host; getRequest uses it to build the c= parameter and the base of its URL.
        SpHelper.put(null, "sp_h5_key_fields", "{\"rank\":{\"c\":\"App_Rank\",\"host\":\"" + host + "\"}}");
        Intent start = new Intent().putExtra("url", server.url() + "h5/rank.html?active_model=h5_active");
        // The intent carries the page URL under "url"; setup() runs the whole lifecycle through
        // resume, so the WebView and its bridge exist before any test runs.
        page = Robolectric.buildActivity(WebViewActivity.class, start).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        // ARouter's destroy takes effect only in debug mode, so debug is switched on first; this
        // resets the router so the next test initialises it afresh.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** What the page's dsBridge.call(name, data, callback) does; returns the script handed back to the page. */
    private String call(String name, String data) throws Exception {
        ShadowWebView web = shadowOf(WebViewActivity.getWebView(page.get()));
        // "_dsbridge" is the name the bridge registers its Java object under in the WebView.
        Object bridge = web.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // The method is looked up on the runtime class and made accessible so the reflective
        // invoke does not depend on that class's visibility.
        call.setAccessible(true);
        // The argument follows the bridge's JSON envelope: the payload under "data" and the
        // callback name under "_dscbstub". For example, name "showToast" gives stub
        // "cb_showToast", the function the answer script calls. A synchronous code of 0 means a
        // handler took the call.
        String sync = (String) call.invoke(bridge, name, "{\"data\":" + data + ",\"_dscbstub\":\"cb_" + name + "\"}");
        assertEquals(0, new JSONObject(sync).getInt("code"));
        // Handlers deliver their answer through the main looper, so it must be idled before the
        // evaluated script exists.
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void getRequestBuildsTheApiUrlAndText() throws Exception {
        String script = call("getRequest", "{\"path\":\"m=coinRank\",\"apiController\":\"rank\",\"data\":{\"page\":1}}");
        assertTrue(script, script.startsWith("try{cb_getRequest("));
        // Takes the text between "cb_getRequest(" and ".data);", which is the answer envelope; its
        // "data" field is itself a JSON string holding url and text.
        String arg = script.substring(script.indexOf('(') + 1, script.indexOf(".data);"));
        JSONObject answer = new JSONObject(new JSONObject(arg).getString("data"));
        assertTrue(answer.getString("url"), answer.getString("url").startsWith(server.url() + "api.php?c=App_Rank&m=coinRank"));
        assertEquals(1, new JSONObject(answer.getString("text")).getInt("page"));
    }

    @Test
    public void showToastShowsTheTextAndCompletes() throws Exception {
        String script = call("showToast", "{\"msg\":\"hello page\"}");
        assertEquals("hello page", ShadowToast.getTextOfLatestToast());
        assertTrue(script, script.startsWith("try{cb_showToast({\"code\":0,\"data\":null}.data);"));
    }

    @Test
    public void goBackClosesThePage() throws Exception {
        assertFalse(page.get().isFinishing());
        call("goBack", "{}");
        assertTrue(page.get().isFinishing());
    }
}
