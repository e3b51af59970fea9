/*
 * Builds the tips list without I/O: one bean per entry of TITLES, with an image and a page from
 * the app's assets, and hands the list to the view.
 */
package app.step.review.mvp.presenter;

import com.ralrobex.beltevio_api.bean.step.TipsBean;

import java.util.ArrayList;
import java.util.List;

import app.core.BasePresenter;
import app.step.contract.TipsContract;

/**
 * Review mode's sport tips under today's walk: a fixed list of pages shipped in the app's assets.
 */
public class TipsPresenter extends BasePresenter<TipsContract.View> implements TipsContract.Presenter {
    public static final String[] TITLES = {"走路前的热身运动", "健步走的正确姿势", "走路后的拉伸放松"};

    @Override
    public void loadTips() {
        List<TipsBean> list = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            TipsBean bean = new TipsBean();
            bean.title = TITLES[i];
            // Asset numbers start at 1 and follow the position in TITLES, so adding or reordering
            // a title needs matching sport_tips_N image and html files.
            bean.img = "file:///android_asset/sport_tips_" + (i + 1) + ".png";
            bean.url = "file:///android_asset/sport_tips_" + (i + 1) + ".html";
            list.add(bean);
        }
        if (view != null) {
            view.onTipsLoaded(list);
        }
    }
}
