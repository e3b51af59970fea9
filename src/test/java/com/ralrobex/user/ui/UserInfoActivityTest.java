/*
 * Exercises the profile screen against a fresh in-process backend. The nickname field drops input
 * its filter rejects and toasts the nickname_rule text. The submit view becomes enabled only once
 * nickname, gender, birth date and city are all set. Gender is picked from the list of the
 * DialogFragment tagged "gender", while date and city go straight through the activity's
 * completion callbacks. After submit, the test waits for the activity to finish and checks both
 * UserInfoHolder and the server's user record.
 */
package com.ralrobex.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.user.UserInfoHolder;
import app.core2.AppStatus;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J12: the profile screen keeps out a nickname the filter refuses and saves an allowed one. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppStatus.getInstance().setStatus(1);
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void savesAnAllowedNicknameAndRefusesAnother() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText nick = activity.findViewById(R.id.et_nick);

        nick.setText("ab!c");
        // The whole refused text is cleared, not just the characters the filter disallows.
        assertEquals("", nick.getText().toString());
        assertEquals(activity.getString(R.string.nickname_rule), ShadowToast.getTextOfLatestToast());

        nick.setText("小明_01");
        activity.findViewById(R.id.cl_gender).performClick();
        // Idling the main looper lets the pending dialog transaction run, so findFragmentByTag can
        // find the "gender" fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // the first choice of the gender list (男)
        ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gender")).getDialog())
                .getListView().performItemClick(null, 0, 0);
        activity.onSelectDateComplete("1990-05-01");
        activity.onSelectCityComplete("北京市");
        assertTrue(activity.findViewById(R.id.tv_complete).isEnabled());
        activity.findViewById(R.id.tv_complete).performClick();

        // The save answer comes back from another thread, and the activity finishing is the signal
        // that it arrived.
        TestBackend.await(activity::isFinishing);
        assertEquals("小明_01", UserInfoHolder.get().nickname);
        // Choosing item 0 of the gender list is stored as sex "1".
        assertEquals("1", UserInfoHolder.get().sex);
        // A fresh server holds only this one user, so the first user is the account just saved.
        UserState user = server.allUsers().iterator().next();
        assertEquals("小明_01", user.nickname);
        assertEquals("北京市", user.region);
    }

    @Test
    public void submitTurnsOnWhenTheNicknameIsTypedLast() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText nick = activity.findViewById(R.id.et_nick);
        // Clearing the nickname first leaves it as the only missing field once gender, date and
        // city are set.
        nick.setText("");
        activity.findViewById(R.id.cl_gender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gender")).getDialog())
                .getListView().performItemClick(null, 0, 0);
        activity.onSelectDateComplete("1990-05-01");
        activity.onSelectCityComplete("北京市");
        assertFalse(activity.findViewById(R.id.tv_complete).isEnabled());

        nick.setText("小明_01");
        // Typing the nickname last must by itself enable submit, so the text change re-checks all
        // the other fields.
        assertTrue(activity.findViewById(R.id.tv_complete).isEnabled());
    }
}
