/*
 * Robolectric test that hosts the mine-tab wallet fragment and waits for it to show the server's
 * starting balance of 0. It then raises the balance on the server to 25000 and makes the fragment
 * fetch again. The coin label must then read 25000 and the money label the yuan value: 25000 coins
 * show as 2.50, which is 10000 coins to a yuan.
 */
package com.beltevio.module_wallet.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltevio.module_wallet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import server.TestBackend;

/** J23: the mine tab shows the balance the server keeps and its value in yuan. */
@RunWith(RobolectricTestRunner.class)
public class WalletFragment2Test {
    private BackendServer server;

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

    public static class Host extends FragmentActivity {
    }

    @Test
    public void showsTheServersBalance() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        WalletFragment2 fragment = new WalletFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView coins = fragment.getView().findViewById(R.id.tv_dou);
        TextView money = fragment.getView().findViewById(R.id.tvMoney);
        TestBackend.await(() -> "0".equals(coins.getText().toString()));

        // Changes only the stored balance on the server; the fragment sees it on its next fetch
        // and not before.
        server.allUsers().iterator().next().coin = 25000;
        // The tab shown again asks for the wallet again.
        fragment.applyStatusBarTextColor();
        TestBackend.await(() -> "25000".equals(coins.getText().toString()));
        // 25000 / 10000 = 2.50, formatted with two decimals between the label's fixed text.
        assertEquals("约2.50元", money.getText().toString());
    }
}
