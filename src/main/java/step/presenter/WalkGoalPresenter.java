/*
 * Backs the walk goal page. init loads the fixed health tips and asks the backend for the step
 * rank. refreshData reports the week's stored step total and repeats the rank request.
 * onStepsUpdated stores today's count before reporting the new total. Results reach the view only
 * while one is attached.
 */
package step.presenter;

import com.beltevio.module_step.R;
import com.ralrobex.beltevio_api.bean.step.HealthTipsBean;
import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import app.common.base.util.DateUtil;
import app.core.App;
import app.core.BasePresenter;
import app.data.dao.StepsGoalDao;
import app.db.DbManager;
import app.step.contract.StepHomeContract;

/**
 * Review mode's walk goal page: the week's steps and today's record (steps_goal_history), the
 * backend's step rank (walkRank, as on the rank page) and the health tips.
 */
public class WalkGoalPresenter extends BasePresenter<StepHomeContract.View> implements StepHomeContract.Presenter {
    /**
     * Titles, images and the healthy_tips_url array are read together by index. The URL array must
     * have at least as many entries as the titles, or loadHealthTips throws on urls[i].
     */
    public static final String[] TIP_TITLES = {"每天走一万步的好处", "饭后散步的正确方式", "走路时如何保护膝盖", "坚持运动的小窍门"};
    public static final int[] TIP_IMAGES = {R.drawable.module_step_health_tips1, R.drawable.module_step_health_tips2,
            R.drawable.module_step_health_tips3, R.drawable.module_step_health_tips4};

    @Override
    public void init() {
        loadHealthTips();
        refreshWalkRank();
    }

    @Override
    public void refreshData() {
        if (view != null) {
            view.onWalkStepCount(DbManager.getStepsGoalDao().getWeekTotalSteps());
        }
        refreshWalkRank();
    }

    /**
     * Today's row (the date is the key) keeps the latest count and goal.
     */
    @Override
    public void onStepsUpdated(int steps, int goal) {
        DbManager.getStepsGoalDao().insert(new StepsGoalDao.StepsGoalRecord(DateUtil.today(), steps, goal));
        if (view != null) {
            view.onWalkStepCount(DbManager.getStepsGoalDao().getWeekTotalSteps());
        }
    }

    @Override
    public void loadHealthTips() {
        // Tips are rebuilt from resources on each call, with no request involved.
        String[] urls = App.getInstance().getResources().getStringArray(R.array.healthy_tips_url);
        List<HealthTipsBean> list = new ArrayList<>();
        for (int i = 0; i < TIP_TITLES.length; i++) {
            HealthTipsBean bean = new HealthTipsBean();
            bean.title = TIP_TITLES[i];
            bean.imageResId = TIP_IMAGES[i];
            bean.url = urls[i];
            list.add(bean);
        }
        if (view != null) {
            view.onHealthTipsLoaded(list);
        }
    }

    @Override
    public void loadWalkRank(int page, int size) {
        // refreshWalkRank calls this with page 1 and size 10. Errors are only printed, so the view
        // keeps its last rank.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().walkRank(), bean -> {
            if (view != null) {
                view.onWalkRankLoaded(bean);
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void refreshWalkRank() {
        loadWalkRank(1, 10);
    }
}
