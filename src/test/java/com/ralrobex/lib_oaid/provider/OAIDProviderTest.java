package com.ralrobex.lib_oaid.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.provider.lib_provider.oaid.IOAIDProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.router.ServiceProviders;
import e.e.oaid.OaidHelper;
import server.TestBackend;

/** J29: the OAID of the MSA SDK is stored and handed out by the provider. */
@RunWith(RobolectricTestRunner.class)
public class OAIDProviderTest {

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void oaidArrivesThroughTheProvider() {
        IOAIDProvider provider = ServiceProviders.getOaidProvider();
        assertTrue(provider.isSupported());
        TestBackend.await(() -> !TextUtils.isEmpty(OaidHelper.getCachedOaid()));
        assertFalse(TextUtils.isEmpty(provider.getOAID()));
        assertEquals(OaidHelper.getCachedOaid(), provider.getOAID());
    }
}
