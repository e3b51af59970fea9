package app.step.contract;

import app.core.MvpView;

/**
 * 开关状态
 */
public interface SwitchContract {

    interface View extends MvpView {
        void onSwitchStatus(boolean isOpen);

        /**
         * sessionSeconds and todaySeconds are plain ints with no declared range.
         */
        void onSwitchChanged(int sessionSeconds, int todaySeconds);
    }

    interface Presenter extends app.core.Presenter<View> {
        void queryState();

        /**
         * No target state is passed, so the caller never says which way to flip.
         */
        void toggleSwitch();
    }
}
