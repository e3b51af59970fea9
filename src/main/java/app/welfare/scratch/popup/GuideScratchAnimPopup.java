/*
 * Non-touchable popup, as wide as the screen and as tall as the given height. It inflates the
 * scratch guide layout and, once the image is laid out, runs an endlessly repeating grow-and-fade
 * pulse that is cancelled on dismiss.
 */
package app.welfare.scratch.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.beltevio.module_welfare.R;

import app.core2.common.AppListUtil;

public class GuideScratchAnimPopup extends PopupWindow {
    public Context context;

    public GuideScratchAnimPopup(Context context, int height) {
        // Width comes from the screen-width helper, and height is the caller's value in pixels, as
        // PopupWindow expects.
        super(AppListUtil.getScreenWidth(context), height);
        this.context = context;
        initView();
    }

    public static GuideScratchAnimPopup create(Context context, int height) {
        return new GuideScratchAnimPopup(context, height);
    }

    private void initView() {
        setTouchable(false);
        setOutsideTouchable(true);//设置外部可点击
        setAnimationStyle(R.style.fade_in_out_style);
        View root = View.inflate(context, R.layout.pop_window_guide_scratch, null);
        setContentView(root);
        ImageView ivAnima = root.findViewById(R.id.iv_animation);
        // Posted so the image has been measured first; before layout, getWidth and getHeight
        // return 0 and the offsets would be zero.
        ivAnima.post(() -> {
            // Shifts the image by half its size, e.g. 50 px left for a 100 px wide image.
            ivAnima.setTranslationX(-ivAnima.getWidth() / 2f);
            ivAnima.setTranslationY(-ivAnima.getHeight() / 2f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivAnima, "scaleX", 0F, 1.3F);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivAnima, "scaleY", 0F, 1.3F);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(ivAnima, "alpha", 1F, 0F);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleX, scaleY, alpha);
            // All three animators run in step, each 800 ms cycle scaling from 0 to 1.3 while
            // fading out.
            set.setDuration(800);
            set.start();

            // 消失
            setOnDismissListener(set::cancel);

        });
    }

}
