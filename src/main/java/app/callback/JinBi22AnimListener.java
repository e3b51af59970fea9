/*
 * Animator update listener that writes each animated integer after a fixed prefix into dialog 22's
 * reward text, then logs the text view.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.util.Log;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog22;

public class JinBi22AnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final AwardJinBiGetDialog22 dialog;

    public JinBi22AnimListener(AwardJinBiGetDialog22 d) {
        dialog = d;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator built from int values; float values would throw
        // ClassCastException.
        int value = (int) valueAnimator.getAnimatedValue();
        AwardJinBiGetDialog22.getDouText(dialog).setText("恭喜获得" + value);
        Log.i("TAG", "dou" + AwardJinBiGetDialog22.getDouText(dialog));
    }
}
