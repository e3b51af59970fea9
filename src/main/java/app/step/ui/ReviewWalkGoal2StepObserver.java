/*
 * Runs on each Rx tick and forwards today's step count to a ReviewWalkGoalFragment2 through
 * updateSteps, but only when it has changed since the previous tick.
 */
package app.step.ui;

import com.beltevio.module_step.ReviewWalkGoalFragment2;

import io.reactivex.functions.Consumer;

public class ReviewWalkGoal2StepObserver implements Consumer<Long> {

    public final ReviewWalkGoalFragment2 fragment;
    /**
     * Last count forwarded; starting at 0 means a first reading of 0 triggers no update.
     */
    public int lastSteps;

    public ReviewWalkGoal2StepObserver(ReviewWalkGoalFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // 加载步数
        if (ReviewWalkGoalFragment2.getStepBinder(fragment) == null) {
            return;
        }
        // Errors from the remote call, or index 0 on an empty array, are printed and swallowed so
        // they never leave accept.
        try {
            int[] todayHistorySteps = ReviewWalkGoalFragment2.getStepBinder(fragment).getSteps();
            if (lastSteps != todayHistorySteps[0]) {
                lastSteps = todayHistorySteps[0];
                ReviewWalkGoalFragment2.updateSteps(fragment, lastSteps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
