/*
 * Polls the step service each Rx tick and calls ReviewWalkFragment.refreshSteps only when today's
 * count has changed since the last tick.
 */
package app.step.ui;

import com.beltevio.module_step.ReviewWalkFragment;

import io.reactivex.functions.Consumer;

public class ReviewWalkStepObserver implements Consumer<Long> {

    public final ReviewWalkFragment fragment;
    /**
     * Holds the last count sent; its initial 0 means zero steps never triggers a refresh.
     */
    public int lastSteps;

    public ReviewWalkStepObserver(ReviewWalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        if (ReviewWalkFragment.getPresenter(this.fragment) == null) {
            return;
        }
        // Exceptions from the remote call or from reading index 0 are printed and swallowed.
        try {
            int[] todayHistorySteps = ReviewWalkFragment.getPresenter(this.fragment).getSteps();
            if (this.lastSteps != todayHistorySteps[0]) {
                lastSteps = todayHistorySteps[0];
                ReviewWalkFragment.refreshSteps(this.fragment, lastSteps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
