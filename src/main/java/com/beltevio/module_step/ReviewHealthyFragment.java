/*
 * Runs a body-mass form and shows past results. initViews wires the calculation card to the
 * presenter's submitShare with the raw text of both fields, then asks loadShare for history. The
 * presenter answers through two callbacks: onRewardGranted clears the inputs and shows the index
 * and its label, and onRewardList fills the history list. The presenter field must already be set
 * by initPresenter when initViews runs.
 */
package com.beltevio.module_step;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;

import app.data.dao.BmiDao;
import app.step.rank.adapter.BmiHistoryAdapter;
import app.step.contract.ShareRewardContract;
import app.step.review.mvp.presenter.ShareRewardPresenter;

import java.util.Collections;
import java.util.List;

@Route(path = "/step/fragment_review_healthy")
public class ReviewHealthyFragment extends BaseFragment implements ShareRewardContract.View2 {

    public EditText etHeight;

    public EditText etWeight;

    public CardView cvCalculation;

    public TextView tvIndex;

    public TextView tvPhysical;

    public ShareRewardContract.Presenter presenter;

    public BmiHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_healthy;
    }

    @Override
    public List initPresenter() {
        presenter = new ShareRewardPresenter();
        // The returned list wraps the same instance kept in the field, which initViews and the
        // click handler call directly.
        return Collections.singletonList(presenter);
    }

    @Override
    public void initViews(View view) {
        etHeight = view.findViewById(R.id.et_height);
        etWeight = view.findViewById(R.id.et_weight);
        cvCalculation = view.findViewById(R.id.cv_calculation);
        tvIndex = view.findViewById(R.id.tv_index);
        tvPhysical = view.findViewById(R.id.tv_physical);
        cvCalculation.setOnClickListener(v -> {
            // Both values go over as unparsed text, so empty fields reach submitShare as empty
            // strings; this fragment does no checking of its own.
            presenter.submitShare(etHeight.getText().toString(), etWeight.getText().toString());
        });
        RecyclerView rvBmiHistory = view.findViewById(R.id.rv_bmi_history);
        adapter = new BmiHistoryAdapter();
        rvBmiHistory.setAdapter(adapter);
        // Called only after adapter exists, because onRewardList writes straight into it.
        presenter.loadShare();
    }


    @Override
    public void onRewardGranted(float bmi, String physical) {
        // After a result both inputs are blank, so another tap without typing submits two empty
        // strings.
        etHeight.setText("");
        etWeight.setText("");
        tvIndex.setText(String.valueOf(bmi));
        tvPhysical.setText(physical);
    }

    @Override
    public void onRewardList(List<BmiDao.BmiRecord> list) {
        adapter.submitList(list);
    }

    @Override
    public String getPath() {
        return "review_healthy";
    }
}
