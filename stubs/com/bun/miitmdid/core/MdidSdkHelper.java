// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper): answers like a supported
// device whose id arrives later (code 1008614), on a worker thread; the OAID is a stable id derived
// from the app and the device.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean logging, final IIdentifierListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Derived per app here, whereas the MSA SDK reads one device-wide OAID from the device
        // maker's id service.
        final String oaid = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + device).getBytes()).toString();
        final IdSupplier supplier = new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, supplier);
            }
        }, "msa-oaid").start();
        return INIT_ERROR_RESULT_DELAY;
    }
}
