/*
 * RxJava mapping function that turns a notification guide entry into a bitmap by loading guide.img
 * through the service's image request manager.
 */
package app.notify;

import android.graphics.Bitmap;

import com.ralrobex.module_main.service.NotificationService;
import com.ralrobex.beltevio_api.bean.main.NotificationBean;

import app.image.ImageLoader;

import io.reactivex.functions.Function;

public class GuideBitmapLoader implements Function<NotificationBean.GuideInfo, Bitmap> {

    public final NotificationService service;

    public GuideBitmapLoader(NotificationService service) {
        this.service = service;
    }

    /**
     * Because the call blocks, the stream should apply this on a background scheduler. Any
     * exception from get() leaves apply, and RxJava delivers it downstream as an error.
     */
    @Override
    public Bitmap apply(NotificationBean.GuideInfo guide) throws Exception {
        // blocks until the guide image has been downloaded and decoded
        return ImageLoader.getRequestManager(service)
                .asBitmap()
                .load(guide.img)
                .submit()
                .get();
    }
}
