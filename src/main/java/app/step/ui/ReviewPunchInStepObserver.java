/*
 * Polls the step service on each Rx tick and pushes today's count into a ReviewPunchInFragment
 * through refreshStats, but only when the count differs from the one seen last.
 */
package app.step.ui;

import com.beltevio.module_step.ReviewPunchInFragment;

import io.reactivex.functions.Consumer;

public class ReviewPunchInStepObserver implements Consumer<Long> {

    public final ReviewPunchInFragment fragment;
    /**
     * Starts at 0, so a first reading of 0 causes no refresh.
     */
    public int lastSteps;

    public ReviewPunchInStepObserver(ReviewPunchInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // The tick value itself is ignored; until a service is bound, ticks do nothing.
        if (ReviewPunchInFragment.getPresenter(fragment) == null) {
            return;
        }
        // A failing remote getSteps call or an empty array at index 0 is caught and printed here,
        // so it does not escape accept.
        try {
            int[] todayHistorySteps = ReviewPunchInFragment.getPresenter(fragment).getSteps();
            if (lastSteps != todayHistorySteps[0]) {
                lastSteps = todayHistorySteps[0];
                ReviewPunchInFragment.refreshStats(fragment, lastSteps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
