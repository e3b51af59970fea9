/*
 * Declares the step main screen contract: the presenter loads wallet, withdraw progress and walk
 * data and works on bubbles, and the view gets each result or a matching error.
 */
package app.step.contract;

import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;
import com.ralrobex.beltevio_api.bean.step.LoadWalkBean;
import com.ralrobex.beltevio_api.bean.step.StepCntBubbleBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;

import app.core.MvpView;

/**
 * 步数首页
 */
public interface StepMainContract {

    /**
     * Callbacks taking bubbleIndex tie a result to one bubble; the others concern no single bubble.
     */
    interface View extends MvpView {
        void onWalletLoaded(WalletIndexBean bean);
        void onWalletError(Throwable t);
        void onWithdrawProgress(WithdrawProgressBean bean);
        void onWithdrawError(Throwable t);

        void onWalkLoaded(LoadWalkBean bean);

        void onWalkError(Throwable t);

        /**
         * Unlike onClaimError, this success callback carries no bubbleIndex, so the bean alone
         * must identify the claim.
         */
        void onClaimed(BaseBean bean);

        void onClaimError(int bubbleIndex, Throwable t);

        void onCollected(BaseBean bean);

        /**
         * walk arrives together with the bubble data.
         */
        void onBubbleInfo(int bubbleIndex, int walk, StepCntBubbleBean bean);

        void onBubbleError(int bubbleIndex, Throwable t);

        void onBubbleUpdateError(Throwable t);

        /**
         * The index here lets a report result be placed on the bubble it belongs to.
         */
        void onBubbleReported(int bubbleIndex, BubbleReportBean bean);

        void onBubbleSpeedError(Throwable t);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void loadWithdrawProgress();

        void loadWallet();

        /**
         * In View, the only callback named for speed is onBubbleSpeedError.
         */
        void bubbleToSpeed();

        void loadWalk();

        /**
         * steps is an int count; no bubble index goes with it, and onCollected likewise has none.
         */
        void collectBubble(int steps);

        /**
         * bubbleId is passed through as an opaque string.
         */
        void claimReward(int bubbleIndex, String bubbleId);

        /**
         * The same bubbleIndex and walk pair reappears as the first two arguments of onBubbleInfo.
         */
        void updateBubble(int bubbleIndex, int walk);
    }
}
