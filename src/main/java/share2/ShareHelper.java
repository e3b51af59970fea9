/*
 * Wraps Umeng social sharing for an Activity: sharing a bitmap, sharing a web link card, and
 * checking whether a platform's app is installed. Each share builds a ShareAction for the chosen
 * SHARE_MEDIA and reports the result through the supplied UMShareListener.
 */
package share2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ralrobex.lib_um.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    public static void shareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA shareMedia, UMShareListener umShareListener) {
        // A null activity makes the call a silent no-op, so the listener is never called.
        if(activity == null) return;
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(new UMImage(activity, bitmap));
        new ShareAction(activity).setPlatform(shareMedia).withMedia(image).setCallback(umShareListener).share();
    }

    public static void shareWeb(Activity activity, String title, String des, String targetUrl, String imgUrl, SHARE_MEDIA umShareMedia, UMShareListener umShareListener) {
        UMImage umImage;
        // Unlike shareImage, there is no null check on activity. A null or empty imgUrl falls back
        // to the launcher icon, which is also set as its own thumbnail; otherwise the image is
        // loaded from the URL.
        if (TextUtils.isEmpty(imgUrl)) {
            UMImage image = new UMImage(activity, R.mipmap.ic_launcher);
            image.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
            umImage = image;
        } else {
            umImage = new UMImage(activity, imgUrl);
        }
        UMWeb umWeb = new UMWeb(targetUrl);
        umWeb.setTitle(title);
        umWeb.setDescription(des);
        umWeb.setThumb(umImage);

        new ShareAction(activity).withMedia(umWeb)
                .setPlatform(umShareMedia)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    public static boolean isInstalled(Activity activity, SHARE_MEDIA umShareMedia){
        if (activity == null) return false;
       return UMShareAPI.get(activity).isInstall(activity,umShareMedia);
    }
}
