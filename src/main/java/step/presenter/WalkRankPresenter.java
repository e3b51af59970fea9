package step.presenter;

import android.text.TextUtils;

import com.ralrobex.beltevio_api.bean.step.WalkRankBean;
import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.common.base.util.DateUtil;
import app.core.App;
import app.core.BasePresenter;
import app.router.ServiceProviders;
import app.step.contract.WalkRankContract;
import app.step.util.StepPrefs;

/**
 * Review mode's step rank: the backend's rank of today's walkers by the steps they reported
 * (walkRank). buildRank is the rank built on the device that the walk goal page shows: a list of
 * walkers that stays the same for the whole day and the user with the steps counted today.
 */
public class WalkRankPresenter extends BasePresenter<WalkRankContract.View> implements WalkRankContract.Presenter {
    public static final String[] NAMES = {"晨跑的小鹿", "快乐行者", "步步高升", "阳光少年", "走遍天下", "清风徐来",
            "健康每一天", "追风的人", "小步快跑", "一路向前", "山水之间", "悠然漫步", "脚下生风", "漫步云端", "日行万步"};

    @Override
    public void refreshRank() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().walkRank(), bean -> {
            if (view != null) {
                view.onRankLoaded(bean);
            }
        }, Throwable::printStackTrace));
    }

    /**
     * At most size rows, ranked from 1. The others' counts come from a generator seeded with the
     * date, so they change from day to day only.
     */
    public static WalkRankBean buildRank(int size) {
        String today = DateUtil.today();
        Random random = new Random(today.hashCode());
        List<int[]> rows = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            rows.add(new int[]{i, 2000 + random.nextInt(18000)});
        }
        int mySteps = today.equals(StepPrefs.getStepToday(App.getInstance())) ? StepPrefs.getCurrStep(App.getInstance()) : 0;
        rows.add(new int[]{-1, mySteps});
        Collections.sort(rows, (a, b) -> b[1] - a[1]);
        String myName = ServiceProviders.getUserInfoProvider() == null ? null : ServiceProviders.getUserInfoProvider().getNickname();
        WalkRankBean bean = new WalkRankBean();
        bean.rank_list = new ArrayList<>();
        for (int i = 0; i < rows.size() && i < size; i++) {
            WalkRankBean.Item item = new WalkRankBean.Item();
            item.rank = i + 1;
            item.nickname = rows.get(i)[0] < 0 ? (TextUtils.isEmpty(myName) ? "我" : myName) : NAMES[rows.get(i)[0]];
            item.walk = String.valueOf(rows.get(i)[1]);
            bean.rank_list.add(item);
        }
        return bean;
    }
}
