/*
 * Robolectric tests of ClickThrottle timing, with SystemClock.sleep advancing Robolectric's clock.
 * isFastClick, by key or by view, rejects a second tap inside the interval. isContinuousClick
 * reports true only when enough taps fall within its window. The router is torn down after each
 * test.
 */
package app.common.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Double-tap protection of the card, withdraw and login buttons, and the five-tap UID reveal. */
@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {

    @After
    public void resetRouter() {
        // openDebug comes before destroy, because ARouter's destroy only acts in debug mode.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void secondClickWithinIntervalIsIgnoredPerKey() {
        assertFalse(ClickThrottle.isFastClick(7, 2000L));
        SystemClock.sleep(1500);
        // 1500 ms after the first click is still inside key 7's 2000 ms interval.
        assertTrue(ClickThrottle.isFastClick(7, 2000L));
        assertFalse(ClickThrottle.isFastClick(8, 2000L)); // another key is independent
        SystemClock.sleep(600);
        // At 2100 ms, the interval since the accepted click at 0 has passed, so the click counts
        // again.
        assertFalse(ClickThrottle.isFastClick(7, 2000L)); // ignored clicks do not restart the interval
    }

    @Test
    public void nullViewIsNeverThrottled() {
        View view = new View(RuntimeEnvironment.getApplication());
        assertFalse(ClickThrottle.isFastClick(view));
        assertTrue(ClickThrottle.isFastClick(view));
        // A null view is never remembered, so repeated null calls both pass.
        assertFalse(ClickThrottle.isFastClick((View) null));
        assertFalse(ClickThrottle.isFastClick((View) null));
    }

    @Test
    public void continuousClickNeedsAllTapsWithinTheDuration() {
        View view = new View(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 4; i++) {
            assertFalse(ClickThrottle.isContinuousClick(5, view));
            SystemClock.sleep(300);
        }
        // The fifth tap, after four spaced 300 ms apart (1.2 s in all), completes the series.
        assertTrue(ClickThrottle.isContinuousClick(5, view));
        assertFalse(ClickThrottle.isContinuousClick(5, view)); // the series starts again
        SystemClock.sleep(3000);
        for (int i = 0; i < 4; i++) {
            ClickThrottle.isContinuousClick(5, view);
            SystemClock.sleep(600);
        }
        assertFalse(ClickThrottle.isContinuousClick(5, view)); // 2.4 s is too slow
    }
}
