/*
 * Pairs a view that gets a list of BmiDao.BmiRecord rows and a float bmi with a bodyType string
 * with a presenter that loads and submits height and weight as strings.
 */
package app.step.contract;

import java.util.List;

import app.core.MvpView;
import app.data.dao.BmiDao;

/**
 * 分享奖励
 */
public interface ShareRewardContract {

    interface View extends MvpView {
        void onRewardList(List<BmiDao.BmiRecord> records);

        void onRewardGranted(float bmi, String bodyType);
    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {
        void loadShare();

        void submitShare(String heightCm, String weightKg);
    }
}
