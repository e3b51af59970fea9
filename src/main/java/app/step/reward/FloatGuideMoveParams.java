/*
 * Tracking parameters for moving the floating guide. Path new_walk, slot_id move_gift and action
 * 100 are all fixed; nothing is read from the view.
 */
package app.step.reward;

import com.beltevio.module_step.widget.FloatGuideImageView;

import java.util.HashMap;

public class FloatGuideMoveParams extends HashMap<String,String> {
    public final FloatGuideImageView imageView;

    public FloatGuideMoveParams(FloatGuideImageView imageView) {
        this.imageView = imageView;
        put("path", "new_walk");
        put("slot_id", "move_gift");
        put("action", "100");
    }
}
