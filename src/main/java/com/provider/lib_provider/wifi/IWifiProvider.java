/*
 * The ARouter contract of the WiFi module, with the same initLockScreen signature as
 * IStepProvider, so callers can hand both modules the same list.
 */
package com.provider.lib_provider.wifi;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

/** WiFi module (route /wifi/wifi_provider; no module of this tree registers it). */
public interface IWifiProvider extends IProvider {
    void initLockScreen(Context context, ArrayList<Parcelable> lockScreenList);
}
