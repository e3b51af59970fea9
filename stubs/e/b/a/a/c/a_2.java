// Stand-in for NewbieGuide (listener.AnimationListenerAdapter): an AnimationListener with empty methods.
package e.b.a.a.c;

import android.view.animation.Animation;

public abstract class a_2 implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
