/*
 * Plays every unlocked card the index returns and checks the server's scratch rules card by card.
 * Three presenters are used, and all their views write into the one-slot array got.
 * TestBackend.take waits for each answer and clears the slot, so the calls must go one after
 * another: draw, settle, double, and a second double after a win. A running coin total is checked
 * against the user record after each settle and each double. The test requires at least one win
 * and one loss among the cards.
 */
package welfare.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.AppCardBean;
import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.ralrobex.beltevio_api.bean.CardRecordBean;
import com.ralrobex.beltevio_api.bean.welfare.RedoubleRecordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import server.TestBackend;
import welfare.contract.AppIndexContract;
import welfare.contract.CardContract;
import welfare.contract.RedoubleContract;

/**
 * The win check the scratch screens rest on: the server draws the cells, a win shows the card icon
 * in three cells, settling adds the prize (plus the welfare cell) once, doubling doubles a win once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardRulesTest {
    private BackendServer server;
    /**
     * Every view below writes either its success bean or its error here, and take empties the slot
     * between calls.
     */
    private final Object[] got = new Object[1];

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void aWinPaysItsPrizeAndDoublesOnceALossPaysOnlyTheWelfareCell() {
        AppIndexPresenter index = new AppIndexPresenter();
        index.attachView(new AppIndexContract.View2() {
            public void showAppIndex(AppIndexBean bean) { got[0] = bean; }
            public void showAppIndexError(Throwable e) { got[0] = e; }
        });
        CardPresenter cards = new CardPresenter();
        cards.attachView(new CardContract.View2() {
            public void showAppCard(AppCardBean b) { got[0] = b; }
            public void showCardRecord(CardRecordBean b) { got[0] = b; }
            public void showCardRecordError(Throwable e) { got[0] = e; }
            public void showAppCardError(Throwable e) { got[0] = e; }
        });
        RedoublePresenter redouble = new RedoublePresenter();
        redouble.attachView(new RedoubleContract.View2() {
            public void showRedoubleRecord(RedoubleRecordBean b) { got[0] = b; }
            public void showRedoubleError(String msg) { got[0] = "error " + msg; }
        });

        index.appIndex();
        AppIndexBean list = (AppIndexBean) TestBackend.take(got);
        int coin = 0;
        boolean sawWin = false, sawLoss = false;
        for (AppIndexBean.CardInfo card : list.list) {
            // Only cards whose isLock is "0" are played; all others are skipped.
            if (!"0".equals(card.isLock)) {
                continue;
            }
            cards.queryAppCard(card.itemId, "0");
            AppCardBean drawn = (AppCardBean) TestBackend.take(got);
            int matches = 0;
            for (String cell : drawn.scratchAreaIcon) {
                if (cell.equals(drawn.cardIcon)) {
                    matches++;
                }
            }
            // A draw is a win exactly when at least three scratch cells equal cardIcon, so isHit
            // must be "1" then and "0" otherwise.
            assertEquals(matches >= 3 ? "1" : "0", drawn.isHit);
            // Every draw holds a "welfare" cell, whether it wins or loses.
            assertTrue(drawn.scratchAreaIcon.contains("welfare"));

            cards.queryCardRecord(card.itemId, drawn.recordId, drawn.recordHash, "0");
            CardRecordBean record = (CardRecordBean) TestBackend.take(got);
            int prize = "1".equals(drawn.isHit) ? Integer.parseInt(drawn.money) : 0;
            // The settled total adds the prize, which is zero on a loss, plus the record's reward
            // truncated to int. A win of 50 with a reward of 10 therefore raises the coin by 60.
            coin += prize + (int) record.reward;
            assertEquals(prize, record.money);
            assertEquals(coin, record.user.coin);

            redouble.queryRedoubleRecord(card.itemId, drawn.recordId, drawn.recordHash);
            // A win answers with a bean and a loss with an error string, so the result is read as
            // Object.
            Object doubled = TestBackend.take(got);
            if (prize > 0) {
                sawWin = true;
                coin += prize;
                // The doubling reward is twice the prize, while the user's coin rises by one more
                // prize: a 50 prize shows a reward of 100 and adds 50.
                assertEquals(2f * prize, ((RedoubleRecordBean) doubled).reward, 0f);
                assertEquals(coin, ((RedoubleRecordBean) doubled).user.coin);
                redouble.queryRedoubleRecord(card.itemId, drawn.recordId, drawn.recordHash);
                // Doubling the same record a second time is refused.
                assertTrue(String.valueOf(TestBackend.take(got)).startsWith("error"));
            } else {
                sawLoss = true;
                assertTrue(String.valueOf(doubled).startsWith("error"));
            }
        }
        // Makes sure both the winning and the losing branch ran at least once.
        assertTrue(sawWin && sawLoss);
    }
}
