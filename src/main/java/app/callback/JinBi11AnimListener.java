/*
 * Animator update listener that writes each animated integer into dialog 11's reward text after a
 * fixed prefix, so a counting animation shows the number frame by frame.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.util.Log;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog11;

public class JinBi11AnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final AwardJinBiGetDialog11 dialog;

    public JinBi11AnimListener(AwardJinBiGetDialog11 d) {
        this.dialog = d;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator built from int values, such as ValueAnimator.ofInt; float
        // values would throw ClassCastException here.
        int value = (int) valueAnimator.getAnimatedValue();
        AwardJinBiGetDialog11.peekDouText(dialog).setText("恭喜获得" + value);
        Log.i("TAG", "dou" + AwardJinBiGetDialog11.peekDouText(dialog));
    }
}
