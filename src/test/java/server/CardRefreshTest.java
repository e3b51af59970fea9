package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.AppIndexBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

import welfare.contract.AppIndexContract;
import welfare.presenter.AppIndexPresenter;

/**
 * The card refresh countdown's server side: appIndex counts the seconds to the next refresh time
 * of the schedule, and once that time has passed the list is a new batch.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRefreshTest {
    private BackendServer server;
    private final AppIndexBean[] got = new AppIndexBean[1];

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        CardApi.clock = Clock.systemDefaultZone();
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private AppIndexBean appIndexAt(String time) {
        CardApi.clock = Clock.fixed(LocalTime.parse(time).atDate(LocalDate.now()).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault());
        AppIndexPresenter presenter = new AppIndexPresenter();
        presenter.attachView(new AppIndexContract.View2() {
            public void showAppIndex(AppIndexBean bean) { got[0] = bean; }
            public void showAppIndexError(Throwable e) { }
        });
        got[0] = null;
        presenter.appIndex();
        TestBackend.await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void theCountdownEndsAtTheNextRefreshTimeWhichDealsANewBatch() {
        AppIndexBean morning = appIndexAt("11:59:58");
        assertEquals(2, morning.distributeTime);
        assertEquals(1, morning.curBatchNum);
        assertEquals(morning.list.get(0).itemId, appIndexAt("11:59:59").list.get(0).itemId);

        AppIndexBean noon = appIndexAt("12:00:00");
        assertEquals(6 * 3600, noon.distributeTime);
        assertEquals(2, noon.curBatchNum);
        assertNotEquals(morning.list.get(0).itemId, noon.list.get(0).itemId);

        assertEquals(3600, appIndexAt("23:00:00").distributeTime);
    }
}
