/*
 * Animator update listener that puts each animated value after a fixed prefix in dialog 21's
 * reward text; the int cast requires an animator built from int values.
 */
package app.callback;

import android.animation.ValueAnimator;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog21;

public class JinBi21AnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final AwardJinBiGetDialog21 dialog;

    public JinBi21AnimListener(AwardJinBiGetDialog21 d) {
        this.dialog = d;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        AwardJinBiGetDialog21.getDouText(dialog).setText("恭喜获得" + value);
    }
}
