/*
 * On each Rx tick, reads today's steps from the bound service and calls
 * ReviewWalkGoalFragment.updateSteps only when the value differs from the last one seen.
 */
package app.step.ui;

import com.beltevio.module_step.ReviewWalkGoalFragment;

import io.reactivex.functions.Consumer;

public class ReviewWalkGoalStepObserver implements Consumer<Long> {

    public final ReviewWalkGoalFragment fragment;
    /**
     * Starts at 0; a reading of 8 updates the fragment once, and further readings of 8 are
     * skipped.
     */
    public int lastSteps;

    public ReviewWalkGoalStepObserver(ReviewWalkGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        if (ReviewWalkGoalFragment.getStepBinder(this.fragment) == null) {
            return;
        }
        // Remote failures and an empty result array are caught and printed instead of being thrown
        // from accept.
        try {
            int[] todayHistorySteps = ReviewWalkGoalFragment.getStepBinder(this.fragment).getSteps();
            if (this.lastSteps != todayHistorySteps[0]) {
                this.lastSteps = todayHistorySteps[0];
                ReviewWalkGoalFragment.updateSteps(this.fragment, this.lastSteps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
