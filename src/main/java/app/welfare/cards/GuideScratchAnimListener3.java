/*
 * Animation listener for the third guide scratch screen. When the watched animation ends, it
 * detaches itself and plays the activity's win frames on the given ImageView at 12 frames per
 * second. It then schedules the activity's reward dialog on card 1's message queue.
 */
package app.welfare.cards;

import android.view.animation.Animation;
import android.widget.ImageView;

import app.util.FrameAnimation;

import com.beltevio.module_welfare.ui.GuideScratchCardActivity3;

public class GuideScratchAnimListener3 implements Animation.AnimationListener {
    public final GuideScratchCardActivity3 activity;
    public final ImageView imageView;

    public GuideScratchAnimListener3(GuideScratchCardActivity3 activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the listener stops later runs of the same Animation from reaching this class,
        // so the win sequence starts once.
        animation.setAnimationListener(null);
        FrameAnimation.create(imageView, GuideScratchCardActivity3.getWinAnimFrames(activity), 12).start();
        // Show the reward dialog two thirds of the way through the 12 fps frame animation
        GuideScratchCardActivity3.getCard1(activity).postDelayed(() -> {
            GuideScratchCardActivity3.callShowRewardDialog(activity);
        }, GuideScratchCardActivity3.getWinAnimFrames(activity).length / 12 / 3 * 2 * 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
