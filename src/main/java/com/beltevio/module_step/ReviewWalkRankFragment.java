/*
 * Shows the walk rank as one list in a RecyclerView backed by a RankColorAdapter. Each time
 * applyStatusBarTextColor runs it asks the presenter to refreshRank. onRankLoaded then hands the
 * whole rank_list to the adapter, top entries included, without the top-three split used on the
 * goal page.
 */
package com.beltevio.module_step;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.beltevio_api.bean.step.WalkRankBean;

import app.step.rank.adapter.RankColorAdapter;
import app.step.contract.WalkRankContract;
import step.presenter.WalkRankPresenter;

import java.util.Collections;
import java.util.List;

@Route(path = "/step/fragment_review_walk_rank")
public class ReviewWalkRankFragment extends BaseFragment
        implements WalkRankContract.View2 {

    public WalkRankContract.Presenter presenter;
    public RankColorAdapter rankAdapter;

    @Override
    public void initViews(View rootView) {
        RecyclerView rvWalkRank = rootView.findViewById(R.id.rv_walk_rank);
        rankAdapter = new RankColorAdapter();
        rvWalkRank.setAdapter(rankAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_walk_rank;
    }

    @Override
    public List initPresenter() {
        presenter = new WalkRankPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();
        // The rank is requested on every call, not once at creation, so the list is reloaded each
        // time this runs.
        presenter.refreshRank();
    }

    @Override
    public void onRankLoaded(WalkRankBean bean) {
        rankAdapter.submitList(bean.rank_list);
    }

    @Override
    public String getPath() {
        return "review_walk_rank";
    }
}
