/*
 * Starts an endless up-and-down float of a bubble view. It reads the view's current vertical
 * offset and the bubble layout height, then runs a four-second translationY animation around that
 * offset and stores the animator on the view. If the layout height is 0, the offset is 0 and the
 * view does not visibly move.
 */
package app.step.reward;

import android.animation.ObjectAnimator;

import com.beltevio.module_step.widget.BubbleView2;

public class BubbleFloatRunnable implements Runnable {

    private final BubbleView2 view;

    public BubbleFloatRunnable(BubbleView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        float y = view.getTranslationY();
        int bubbleLayoutHeight = BubbleView2.getBubbleLayout(view).getHeight();
        // Integer division: a 200 px layout gives 50, so the view moves between y-50 and y+50; any
        // height under 4 gives 0.
        int quarter = bubbleLayoutHeight / 4;
        // Float the view up and down by a quarter of the bubble layout height, endlessly.
        BubbleView2.setAnimator(view,
                ObjectAnimator.ofFloat(view, "translationY", y, y - quarter, y, y + quarter));
        BubbleView2.getAnimator(view).setRepeatCount(ObjectAnimator.INFINITE);
        // REVERSE plays the keyframes y, y-q, y, y+q and then back again, so each cycle starts
        // where the last one ended and the view never jumps.
        BubbleView2.getAnimator(view).setRepeatMode(ObjectAnimator.REVERSE);
        BubbleView2.getAnimator(view).setDuration(4 * 1000L);
        BubbleView2.getAnimator(view).start();
    }

}
