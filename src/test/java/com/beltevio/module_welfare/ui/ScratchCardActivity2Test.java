/*
 * Robolectric tests of the scratch card activity against the test backend. winningCard finds a
 * winning card by asking the presenters for the card list and for each card's draw. Its id is
 * passed to the activity, which loads the same draw. scratch drags a zigzag touch path over the
 * whole cover and draws a frame. After that the activity fetches its record, the server credits
 * the award and the double-reward dialog starts. watchVideo plays the ad screen that doubling
 * opens. The second test holds the record query back on the IO scheduler until the win animation
 * is over.
 */
package com.beltevio.module_welfare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.beltevio.module_welfare.R;
import com.beltevio.module_welfare.ui.widget.ScratchDoubleRewardDialogActivity;
import com.beltevio.module_welfare.ui.widget.ScratchDoubledRewardDialogActivity;
import com.ralrobex.beltevio_api.bean.AppCardBean;
import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.ralrobex.beltevio_api.bean.CardRecordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core2.AppStatus;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.BackendServer;
import server.TestBackend;
import server.UserState;
import welfare.contract.AppIndexContract;
import welfare.contract.CardContract;
import welfare.presenter.AppIndexPresenter;
import welfare.presenter.CardPresenter;

/**
 * J16: a card opens, scratching it reveals the server's draw, the reward dialog shows the award the
 * server added, and doubling it through a video doubles it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardActivity2Test {
    private BackendServer server;
    /**
     * Shared by both presenters' views in winningCard: each success callback stores its bean here
     * and the value is read back through TestBackend.take, so one request is made at a time.
     */
    private final Object[] got = new Object[1];

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppStatus.getInstance().setStatus(AppStatus.STATUS_RUNNING);
    }

    @After
    public void tearDown() {
        server.stop();
        AppStatus.getInstance().setStatus(AppStatus.STATUS_STOPPED);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** One of the first two cards of a batch is always a win; this finds it. */
    private AppCardBean winningCard(String[] cardId) {
        AppIndexPresenter index = new AppIndexPresenter();
        // Error callbacks are left empty, so a failed request leaves got unset for take to wait
        // on.
        index.attachView(new AppIndexContract.View2() {
            public void showAppIndex(AppIndexBean bean) { got[0] = bean; }
            public void showAppIndexError(Throwable e) { }
        });
        CardPresenter cards = new CardPresenter();
        cards.attachView(new CardContract.View2() {
            public void showAppCard(AppCardBean b) { got[0] = b; }
            public void showCardRecord(CardRecordBean b) { }
            public void showCardRecordError(Throwable e) { }
            public void showAppCardError(Throwable e) { }
        });
        index.appIndex();
        AppIndexBean list = (AppIndexBean) TestBackend.take(got);
        // Cards are drawn in list order, and the first whose draw has isHit "1" is returned, with
        // its id written to cardId[0].
        for (AppIndexBean.CardInfo card : list.list) {
            cards.queryAppCard(card.itemId, "0");
            AppCardBean drawn = (AppCardBean) TestBackend.take(got);
            if ("1".equals(drawn.isHit)) {
                cardId[0] = card.itemId;
                return drawn;
            }
        }
        // Reached only when no card in the list drew a win.
        throw new AssertionError("no win");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the cover's pixels are really erased
    public void scratchingAWinShowsTheServersAwardAndDoublingDoublesItOnTheServer() {
        String[] cardId = new String[1];
        // money is parsed as an int, so a non-numeric prize fails the test at this line.
        int prize = Integer.parseInt(winningCard(cardId).money);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchCardActivity2.class).putExtra("cardId", cardId[0]);
        ScratchCardActivity2 card = Robolectric.buildActivity(ScratchCardActivity2.class, intent).setup().get();
        TestBackend.await(() -> card.cardBean != null);
        // The activity must load the same winning draw that winningCard saw for this card id.
        assertEquals("1", card.cardBean.isHit);

        scratch(card.scratchView);
        assertTrue(card.scratchView.isScratched());
        TestBackend.await(() -> card.recordBean != null);
        // The extra second lets work posted after the record arrives, such as starting the dialog,
        // run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserState user = server.allUsers().iterator().next();
        // The server holds the prize plus 10, e.g. a prize of 300 leaves 310 coins, and the
        // dialog's tokenInt must carry the same figure.
        assertEquals(prize + 10, user.coin);

        Intent dialogIntent = shadowOf(card).getNextStartedActivity();
        assertEquals(ScratchDoubleRewardDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
        assertEquals(prize + 10, dialogIntent.getIntExtra("tokenInt", 0));
        assertTrue(dialogIntent.getBooleanExtra("isRedouble", false));

        ActivityController<ScratchDoubleRewardDialogActivity> dialog =
                Robolectric.buildActivity(ScratchDoubleRewardDialogActivity.class, dialogIntent).setup();
        // A balance above zero proves the money label is filled with a real value before it is
        // compared.
        assertTrue(user.money() > 0);
        assertEquals("the coins in yuan", user.money() + "元",
                dialog.get().<android.widget.TextView>findViewById(R.id.tv_money).getText().toString());
        dialog.get().findViewById(R.id.ll_double).performClick();
        watchVideo(dialog);
        // Doubling adds the prize once more, e.g. 310 becomes 610 for a prize of 300.
        TestBackend.await(() -> user.coin == 2 * prize + 10);
        Intent[] next = new Intent[1];
        // The doubled-reward screen is looked for only after the server's balance shows the
        // double.
        TestBackend.await(() -> (next[0] = shadowOf(dialog.get()).getNextStartedActivity()) != null);
        assertEquals(ScratchDoubledRewardDialogActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** A record that comes after the win animation brings the account it credited to the reward dialog. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecordAfterTheAnimationShowsTheBalanceItCredited() {
        String[] cardId = new String[1];
        winningCard(cardId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchCardActivity2.class).putExtra("cardId", cardId[0]);
        ScratchCardActivity2 card = Robolectric.buildActivity(ScratchCardActivity2.class, intent).setup().get();
        TestBackend.await(() -> card.cardBean != null);
        List<Runnable> held = new ArrayList<>(); // the record query waits until the animation is over
        // Schedulers.from with held::add as its executor queues every IO task without running it,
        // so the record request cannot start while the animation plays.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(held::add));
        scratch(card.scratchView);
        // Three seconds on the main looper let the win animation run to its end with no record
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Restoring the handler before running the held tasks returns later IO work to the normal
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The held tasks run on their own thread, leaving the test thread free to poll for the
        // dialog while the record request runs.
        new Thread(() -> held.forEach(Runnable::run)).start();

        Intent[] dialog = new Intent[1];
        TestBackend.await(() -> (dialog[0] = shadowOf(card).getNextStartedActivity()) != null);
        ScratchDoubleRewardDialogActivity shown = Robolectric.buildActivity(ScratchDoubleRewardDialogActivity.class, dialog[0]).setup().get();
        UserState user = server.allUsers().iterator().next();
        // The dialog built after the late record must still show the balance the server credited,
        // in yuan.
        assertEquals(user.money() + "元", shown.<android.widget.TextView>findViewById(R.id.tv_money).getText().toString());
    }

    /** A finger drawn across the whole cover, row by row, and the frame the screen draws after it. */
    private static void scratch(View cover) {
        // All events share one timestamp; only their positions matter to the cover.
        long t = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows 10 px apart from top to bottom, with x at the right edge when y is a multiple of 20
        // and at the left edge otherwise: y=0 right, y=10 left, y=20 right, sweeping the whole
        // surface.
        for (int y = 0; y <= cover.getHeight(); y += 10) {
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, y % 20 == 0 ? cover.getWidth() : 0, y, 0));
        }
        // Drawing into a bitmap the cover's size runs the cover's draw pass after the strokes,
        // which the native graphics mode renders for real.
        cover.draw(new Canvas(Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Plays the reward video the host opened (the ad stand-in's placeholder screen) to its end and closes it. */
    private static void watchVideo(ActivityController<? extends Activity> host) {
        Intent[] ad = new Intent[1];
        // Intents started before the ad screen are consumed and dropped while waiting.
        TestBackend.await(() -> (ad[0] = shadowOf(host.get()).getNextStartedActivity()) != null
                && PlaceholderAdActivity.class.getName().equals(ad[0].getComponent().getClassName()));
        // The host is paused behind the ad screen as on a device, and resumed only after that
        // screen is destroyed.
        host.pause();
        ActivityController<PlaceholderAdActivity> screen = Robolectric.buildActivity(PlaceholderAdActivity.class, ad[0]).setup();
        // Idling for VIDEO_MILLIS plays the video to its end before close is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAdActivity.VIDEO_MILLIS));
        screen.get().findViewById(com.ralrobex.module_main.R.id.ad_placeholder_close).performClick();
        screen.pause().stop().destroy();
        host.resume();
    }
}
