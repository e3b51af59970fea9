/*
 * Animator update listener that writes each animated integer after a fixed prefix into dialog 12's
 * reward text, then logs the text view.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.util.Log;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog12;

public class JinBi12AnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final AwardJinBiGetDialog12 dialog;

    public JinBi12AnimListener(AwardJinBiGetDialog12 d) {
        dialog = d;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator built from int values; float values would throw
        // ClassCastException.
        int value = (int) valueAnimator.getAnimatedValue();
        AwardJinBiGetDialog12.peekDouText(dialog).setText("恭喜获得" + value);
        Log.i("TAG", "dou" + AwardJinBiGetDialog12.peekDouText(dialog));
    }
}
