/*
 * Tests two main-screen dialogs in isolation. FunctionGuideDialog is hosted by a plain
 * AppCompatActivity, and MainToStayDialogActivity is built straight from an intent. Their beans
 * are parsed with Gson from JSON shaped like the server's answers. The guide's url points at the
 * test backend. The leave button is checked through the events it posts on RxBus.
 */
package com.ralrobex.module_main.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.lib_base.base.WebViewActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.rxbus.RxEvent;
import com.ralrobex.module_main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppStatus;
import io.reactivex.disposables.Disposable;
import server.BackendServer;
import server.TestBackend;

/** J6: the function guide dialog and the stay-or-leave dialog of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FunctionGuideDialogTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // No MainActivity runs in these tests, so its status is set by hand.
        AppStatus.getInstance().setStatus(1); // the app runs (MainActivity sets it)
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void tappingTheGuideImageOpensItsPageAndTellsTheHost() {
        // img is empty and url points at a page on the test backend, which the opened
        // WebViewActivity must receive unchanged.
        CommonLoadBean.NoviceGuide guide = new Gson().fromJson("{\"title\":\"walk\",\"adId\":\"guide_walk\",\"img\":\"\","
                + "\"url\":\"" + server.url() + "h5/guide.html\"}", CommonLoadBean.NoviceGuide.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] clicked = new boolean[1];
        FunctionGuideDialog dialog = FunctionGuideDialog.newInstance("test", guide);
        dialog.show(host.getSupportFragmentManager(), "guide");
        // Runs the show transaction now so the dialog's view exists for getView below.
        host.getSupportFragmentManager().executePendingTransactions();
        // Records the boolean the dialog reports when its image is tapped.
        dialog.listener = c -> clicked[0] = c;

        dialog.getView().findViewById(R.id.iv_image).performClick();
        // Runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
        Intent[] page = new Intent[1];
        // The page's intent is read from the application's shadow, waiting until a start appears
        // there.
        TestBackend.await(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(guide.url, page[0].getStringExtra("url"));
    }

    @Test
    public void leavingTheStayDialogAsksTheMainScreenToQuit() {
        CommonLoadBean.GlobalToStay stay = new Gson().fromJson("{\"leftButton\":\"残忍离开\",\"rightButton\":\"继续赚钱\","
                + "\"toStaySceneId\":\"flow_detain\"}", CommonLoadBean.GlobalToStay.class);
        // byteBitmap is given as an empty array.
        Intent start = new Intent().putExtra("globalToStay", stay).putExtra("byteBitmap", new byte[0]);
        ActivityController<MainToStayDialogActivity> dialog = Robolectric.buildActivity(MainToStayDialogActivity.class, start).setup();
        List<String> events = new ArrayList<>();
        // Subscribed before the click so the leave event is caught, and disposed right after so
        // the subscription does not outlive the test.
        Disposable d = RxBus.getDefault().toObservable(RxEvent.class).subscribe(e -> events.add(e.getEventId()));
        dialog.get().findViewById(R.id.tv_left).performClick();
        d.dispose();
        assertTrue(dialog.get().isFinishing());
        assertTrue(events.contains("main_to_stay_dialog_click_leave"));
    }
}
