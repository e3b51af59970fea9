/*
 * Presenter for the step bubble screen. Each method sends one request through ApiHelper, registers
 * the subscription with addDisposable, and passes the result or error to a matching view callback
 * only while a view is attached. Requests that have a body build it from a params object that
 * receives this presenter. collectBubble is the only method with state: it sends a step count only
 * when it is above the last count the server accepted.
 */
package step.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.step.contract.StepMainContract;

public class StepBubblePresenter extends BasePresenter<StepMainContract.View> implements StepMainContract.Presenter {

    /**
     * Highest step count the server has accepted. It starts at 0, so collectBubble never sends a
     * count of 0 or below. It changes only on success, so a failed count can be sent again.
     */
    public int lastReportedSteps;

    @Override
    public void updateBubble(int bubbleIndex, int walk) {
        // bubbleIndex is only passed through to the callbacks, so the view can tell which bubble
        // the list or error belongs to; the request body is built from walk.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().stepCntBubble(ApiHelper.getText(new StepCntBubbleParams(this, walk))), bubbleList -> {
            // The view is checked when the response arrives, not when the call is made, because
            // the view may have been detached in between.
            if (view != null) {
                view.onBubbleInfo(bubbleIndex, walk, bubbleList);
            }
        }, throwable -> {
            if (view != null) {
                view.onClaimError(bubbleIndex, throwable);
            }
        }));
    }

    @Override
    public void bubbleToSpeed() {
        // Takes no arguments; a success goes to onCollected and a failure to onBubbleSpeedError.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().bubbleToSpeed(), object -> {
            if (view != null) {
                view.onCollected(object);
            }
        }, throwable -> {
            if (view != null) {
                view.onBubbleSpeedError(throwable);
            }
        }));
    }

    @Override
    public void loadWallet() {
        // This call and the two that follow have no request body: each sends one response to its
        // load callback and any error to its error callback.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().walletIndex1(), walletBean -> {
            if (view != null) {
                view.onWalletLoaded(walletBean);
            }
        }, throwable -> {
            if (view != null) {
                view.onWalletError(throwable);
            }
        }));
    }

    @Override
    public void loadWalk() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().loadWalk(), walkBean -> {
            if (view != null) {
                view.onWalkLoaded(walkBean);
            }
        }, throwable -> {
            if (view != null) {
                view.onWalkError(throwable);
            }
        }));
    }

    @Override
    public void loadWithdrawProgress() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().dailyWithdrawGetProgress(), list -> {
            if (view != null) {
                view.onWithdrawProgress(list);
            }
        }, throwable -> {
            if (view != null) {
                view.onWithdrawError(throwable);
            }
        }));
    }

    @Override
    public void claimReward(int bubbleIndex, String bubbleId) {
        // As in updateBubble, bubbleIndex goes only to the callbacks, while the request is built
        // from bubbleId.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().bubbleReport(ApiHelper.getText(new BubbleReportParams(this, bubbleId))), bubbleReportBean -> {
            if (view != null) {
                view.onBubbleReported(bubbleIndex, bubbleReportBean);
            }
        }, throwable -> {
            if (view != null) {
                view.onBubbleError(bubbleIndex, throwable);
            }
        }));
    }

    @Override
    public void collectBubble(int steps) {
        // Only report values larger than the last one accepted by the server.
        if (steps <= lastReportedSteps) {
            return;
        }
        // Two calls with the same count made before the first response both pass the guard, because
        // lastReportedSteps is updated only in the success callback.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().walkRecord(ApiHelper.getText(new WalkRecordParams(this, steps))), stepCntBubbleBean -> {
            // Set before the view check, so the accepted count is recorded even when no view is
            // attached. For example, after 1200 succeeds, later calls with 1200 or 1100 are
            // dropped and 1300 is sent.
            lastReportedSteps = steps;
            if (view != null) {
                view.onClaimed(stepCntBubbleBean);
            }
        }, throwable -> {
            if (view != null) {
                view.onBubbleUpdateError(throwable);
            }
        }));
    }
}
