/*
 * Pairs a walking-game view that gets a start step count, result arrays with an average, and name
 * labels with a presenter that picks level and category, starts, stops, and takes step updates.
 */
package app.step.contract;

import app.core.MvpView;

/**
 * 走路玩法契约
 */
public interface StepPlayContract {

    interface View extends MvpView{
        void onGameStart(int weekSteps);
        /**
         * rows and values are separate arrays; nothing here ties their lengths together.
         */
        void onGameResult(int[] rows, int average, int[] values);
        void onNamesLoaded(String[] names);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void selectLevel(int level);
        /**
         * levelIdx is given here as well, separate from any earlier selectLevel call.
         */
        void startGame(int heightCm, int levelIdx);
        void stopGame();
        void init();
        void switchCategory(int category);
        void onStepsUpdated(int steps, int goal);
    }
}
