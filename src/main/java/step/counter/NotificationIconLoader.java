package step.counter;

import android.graphics.Bitmap;

import app.image.ImageLoader;

import com.ralrobex.beltevio_api.bean.main.NotificationBean;
import com.beltevio.lib_step.StepService;

import io.reactivex.functions.Function;

public class NotificationIconLoader implements Function<NotificationBean.GuideInfo, Bitmap> {
    public final StepService service;

    public NotificationIconLoader(StepService service) {
        this.service = service;
    }

    @Override
    public Bitmap apply(NotificationBean.GuideInfo guideInfo) throws Exception {
        return ImageLoader.getRequestManager(this.service).asBitmap().load(guideInfo.img).submit().get();
    }
}
