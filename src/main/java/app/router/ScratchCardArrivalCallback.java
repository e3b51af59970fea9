/*
 * Navigation callback for scratch card launches that only writes a log line when ARouter reports
 * arrival.
 */
package app.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

import app.core2.util.LogUtil;

public class ScratchCardArrivalCallback extends NavCallback {

    @Override
    public void onArrival(Postcard postcard) {
        LogUtil.log("toScratchCardActivity" + ":onArrival");
    }
}
