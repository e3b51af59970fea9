/*
 * Drives a daily spin-wheel page with three cumulative milestone boxes. Round info from the
 * presenter fills the remaining-spin label, the box images and three stage progress bars, and
 * loads a bottom ad. The start button asks the presenter for a step; showRoundStep counts the spin
 * and starts the wheel animation, and the step's reward dialog is shown by showStepDialog, either
 * from the pending flag when the page is shown again or from outside through applyAdConfig.
 * usedCount, roundInfo, currentStep and the three boxNReceived flags are shared state that the
 * listener and handler classes reach through the static accessors at the end.
 */
package com.weltetro.module_turntable;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.beltevio_api.bean.round.RoundInfo;
import com.ralrobex.beltevio_api.bean.round.RoundStep;
import com.weltetro.module_turntable.widget.AwardBoxIndexDialog;
import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;
import com.weltetro.module_turntable.widget.AwardBoxStepDialog1;
import com.weltetro.module_turntable.widget.AwardJinBiGetDialog11;
import com.weltetro.module_turntable.widget.AwardJinBiGetDialog12;
import com.weltetro.module_turntable.widget.AwardJinBiGetDialog21;
import com.weltetro.module_turntable.widget.AwardJinBiGetDialog22;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;
import app.router.ServiceProviders;
import app.turntable.BoxClaimableParams;
import app.turntable.BoxOpenedParams;
import app.turntable.ClickRunnable;
import app.turntable.DoubleCloseListener;
import app.turntable.DoubleRewardCloseListener;
import app.turntable.ExitDialogListener;
import app.turntable.ExposeParams;
import app.turntable.FirstAwardCloseListener;
import app.turntable.FragmentCheckListener;
import app.turntable.PlayParams;
import app.turntable.PlaySlotParams;
import app.turntable.RedBagCloseListener;
import app.turntable.SecondAwardCloseListener;
import app.turntable.ShowCloseListener;
import app.turntable.Stage1BoxClaimableActionParams;
import app.turntable.Stage1BoxClaimableParams;
import app.turntable.Stage1BoxOpenedActionParams;
import app.turntable.Stage1BoxOpenedParams;
import app.turntable.Stage2BoxClaimableActionParams;
import app.turntable.Stage2BoxClaimableParams;
import app.turntable.Stage2BoxOpenedActionParams;
import app.turntable.Stage2BoxOpenedParams;
import app.turntable.Stage3BoxClaimableParams;
import app.turntable.Stage3BoxOpenedParams;
import app.turntable.ThirdAwardCloseListener;
import app.turntable.TurntableAdListener;
import app.turntable.TurntableRewardCloseListener;
import app.turntable.TurntableTimerHandler;
import app.turntable.UnplayParams;
import app.turntable.request.RoundPresenterImpl;
import app.turntable.round.RoundContract;

import java.util.Arrays;
import java.util.List;

@Route(path = "/turntable/fragment_turntable")
public class TurntableFragment extends BaseFragment implements RoundContract.RoundView {

    public TextView stepText1, stepText2, stepText3;
    public ImageView box1View, box2View, box3View;
    public ImageView progress1View, progress2View, progress3View;
    public TextView lastTimeText;
    public ImageView startButton;
    /**
     * Each bar covers one stage: stage1Bar runs from zero to the first threshold, stage2Bar spans
     * the gap between the first and second, and stage3Bar spans the gap between the second and
     * third. The view ids bind stage3Bar to batteryRate2 and stage2Bar to batteryRate1.
     */
    public ProgressBar stage1Bar, stage3Bar, stage2Bar;
    public LinearLayout adContainer;
    public Switch autoSwitch;
    public ImageView startRoundView;

    /**
     * Spin count that drives the bars and box states. It is seeded from roundInfo.used on every
     * round-info load and advanced by one in showStepDialog, so it lags roundInfo.used while a
     * spin's dialog is still pending.
     */
    public int usedCount = 0;
    /**
     * Step from the latest spin, set in showRoundStep. The dialog methods read its type,
     * showButton and scene id.
     */
    public RoundStep currentStep;
    /**
     * Cleared in onPageHidden and set again in applyStatusBarTextColor. Outside code reads it
     * through isAdAvailable and isAutoWheelOn.
     */
    public boolean visible = true;
    /**
     * True from showRoundStep until the step's reward dialog is shown. applyStatusBarTextColor
     * shows the dialog and then clears the flag; setIdle lets other code change it.
     */
    public boolean pendingDisplay = false;
    public RoundInfo roundInfo;
    /**
     * Title of the last milestone box dialog opened; it stays null until a box dialog has been
     * opened, and showReceivedSteps passes it on.
     */
    public String dialogTitle;

    public RoundContract.RoundPresenter presenter;
    public ReportServiceProvider reportService = ServiceProviders.getReportServiceProvider();
    /**
     * Limits the per-box exposure reports in showRoundInfo to the first round-info load of this
     * fragment instance.
     */
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.module_turntable_fragment_turntable;
    }


    @Override
    public List initPresenter() {
        // Kept in a field because the start button handler and applyStatusBarTextColor call the
        // presenter directly.
        presenter = new RoundPresenterImpl();
        return Arrays.asList(presenter);
    }

    @Override
    public void initViews(View view) {
        adContainer = view.findViewById(R.id.ad_view);
        autoSwitch = view.findViewById(R.id.auto);
        stepText1 = view.findViewById(R.id.stepText1);
        stepText2 = view.findViewById(R.id.stepText2);
        stepText3 = view.findViewById(R.id.stepText3);
        box1View = view.findViewById(R.id.rate1);
        box2View = view.findViewById(R.id.rate2);
        box3View = view.findViewById(R.id.rate3);
        progress1View = view.findViewById(R.id.ratePoi1);
        progress2View = view.findViewById(R.id.ratePoi2);
        progress3View = view.findViewById(R.id.ratePoi3);
        lastTimeText = view.findViewById(R.id.lastTime);
        startButton = view.findViewById(R.id.startRun);
        stage1Bar = view.findViewById(R.id.batteryRate);
        stage3Bar = view.findViewById(R.id.batteryRate2);
        stage2Bar = view.findViewById(R.id.batteryRate1);
        startRoundView = view.findViewById(R.id.startRound);

        // Switch changes go to FragmentCheckListener, which holds this fragment to reach its
        // state.
        autoSwitch.setOnCheckedChangeListener(new FragmentCheckListener(this));

        // A box click acts only once round info exists and only while the start button is
        // clickable, which it is not during a spin. A claimed box shows the already-claimed toast
        // and reports. An unclaimed box whose threshold is reached opens the claim dialog. Below
        // the threshold, nothing happens.
        box1View.setOnClickListener(v -> {
            if (roundInfo == null) {
                return;
            }

            if (!startButton.isClickable()) {
                return;
            }

            if (box1Received) {
                ToastUtil.show("已经领过了");

                reportService.reportClick(new Stage1BoxOpenedParams(this));

            } else if (roundInfo.cumulativeAward.get(0).num <= roundInfo.used) {
                AwardBoxStepDialog0 dialog = AwardBoxStepDialog0.newInstance(getPath(), roundInfo.cumulativeAward.get(0).award
                        , roundInfo.user.coin, roundInfo.sceneIdCumulative, "第一阶段里程碑");
                dialog.show(getFragmentManager(), AwardBoxStepDialog0.class.toString());
                dialog.setCallback(new FirstAwardCloseListener(this));
                // Remembered so showReceivedSteps can title the follow-up reward dialog for this
                // box.
                dialogTitle = "第一阶段里程碑";

                reportService.reportClick(new Stage1BoxClaimableParams(this));
            }
        });

        // Same flow as the first box, on cumulativeAward index 1, with SecondAwardCloseListener.
        box2View.setOnClickListener(v -> {
            if (roundInfo == null) {
                return;
            }

            if (!startButton.isClickable()) {
                return;
            }

            if (box2Received) {
                ToastUtil.show("已经领过了");

                reportService.reportClick(new Stage2BoxOpenedParams(this));

            } else if (roundInfo.cumulativeAward.get(1).num <= roundInfo.used) {
                AwardBoxStepDialog0 dialog = AwardBoxStepDialog0.newInstance(getPath(), roundInfo.cumulativeAward.get(1).award
                        , roundInfo.user.coin, roundInfo.sceneIdCumulative, "第二阶段里程碑");
                dialog.show(getFragmentManager(), AwardBoxStepDialog0.class.toString());
                dialog.setCallback(new SecondAwardCloseListener(this));
                dialogTitle = "第二阶段里程碑";

                reportService.reportClick(new Stage2BoxClaimableParams(this));
            }
        });

        // Same flow again, on cumulativeAward index 2, with ThirdAwardCloseListener.
        box3View.setOnClickListener(v -> {
            if (roundInfo == null) {
                return;
            }

            if (!startButton.isClickable()) {
                return;
            }

            if (box3Received) {
                ToastUtil.show("已经领过了");

                reportService.reportClick(new Stage3BoxOpenedParams(this));

            } else if (roundInfo.cumulativeAward.get(2).num <= roundInfo.used) {
                AwardBoxStepDialog0 dialog = AwardBoxStepDialog0.newInstance(getPath(), roundInfo.cumulativeAward.get(2).award
                        , roundInfo.user.coin, roundInfo.sceneIdCumulative, "第三阶段里程碑");
                dialog.show(getFragmentManager(), AwardBoxStepDialog0.class.toString());
                dialog.setCallback(new ThirdAwardCloseListener(this));
                dialogTitle = "第三阶段里程碑";

                reportService.reportClick(new Stage3BoxClaimableParams(this));
            }
        });

        // Returns early when there is no round info yet. When surplus is 0, it shows the
        // daily-limit toast. Otherwise the button is disabled before the request so repeat taps
        // cannot start a second spin; showError turns it back on.
        startButton.setOnClickListener(v -> {
            if (roundInfo == null) {
                return;
            }

            if (roundInfo.surplus == 0) {
                ToastUtil.show("今日次数达上限");
                return;
            }

            v.setClickable(false);

            presenter.loadRoundStep();
        });
    }

    /**
     * Mirror each box's received flag from the latest round info and are rewritten by every
     * showRoundInfo with three or more milestones.
     */
    public boolean box1Received;
    public boolean box2Received;
    public boolean box3Received;
    /**
     * Receives the numbered messages from refreshViews and the delayed ClickRunnable from
     * showRoundStep; onDestroy clears all of them.
     */
    public Handler handler = new TurntableTimerHandler(this);

    @Override
    public void showError(String e) {
        ToastUtil.show(e);
        // Re-enables the start button that the click handler disabled, so an error does not leave
        // the wheel locked.
        startButton.setClickable(true);
    }

    @Override
    public void showRoundInfo(RoundInfo data) {
        roundInfo = data;

        lastTimeText.setText("剩余次数：" + roundInfo.surplus);

        reportService.reportClick(new ExposeParams(this));

        // Resets usedCount to the server value, replacing any local increments made by
        // showStepDialog.
        usedCount = roundInfo.used;

        refreshViews();

        // On the first load only, sends one report per box for its claimed or claimable state.
        // Skipped when fewer than three milestones are present.
        if (firstLoad) {
            firstLoad = false;
            if (roundInfo.cumulativeAward.size() >= 3) {
                // Comparing with the literal "1" keeps a null received field from throwing and
                // treats it as not claimed.
                if ("1".equals(roundInfo.cumulativeAward.get(0).received)) {
                    reportService.reportClick(new Stage1BoxOpenedActionParams(this));

                } else {
                    reportService.reportClick(new Stage1BoxClaimableActionParams(this));
                }

                if ("1".equals(roundInfo.cumulativeAward.get(1).received)) {
                    reportService.reportClick(new Stage2BoxOpenedActionParams(this));

                } else {
                    reportService.reportClick(new Stage2BoxClaimableActionParams(this));
                }

                if ("1".equals(roundInfo.cumulativeAward.get(2).received)) {
                    reportService.reportClick(new BoxOpenedParams(this));

                } else {
                    reportService.reportClick(new BoxClaimableParams(this));
                }
            }
        }

        // Claimed boxes get the open image at full opacity. Unclaimed boxes get the closed image,
        // dimmed to 0.39 while usedCount is below their threshold; for example, num 30 with
        // usedCount 25 gives a dimmed closed box.
        if (roundInfo.cumulativeAward.size() >= 3) {
            if ("1".equals(roundInfo.cumulativeAward.get(0).received)) {
                box1View.setAlpha(1f);
                box1Received = true;
                box1View.setImageResource(R.drawable.icon_box_open1);

            } else {
                box1Received = false;
                box1View.setImageResource(R.drawable.icon_box1);

                if (usedCount < roundInfo.cumulativeAward.get(0).num) {
                    box1View.setAlpha(0.39f);
                } else {
                    box1View.setAlpha(1f);
                }
            }

            if ("1".equals(roundInfo.cumulativeAward.get(1).received)) {
                box2Received = true;
                box2View.setImageResource(R.drawable.icon_box_open2);
                box2View.setAlpha(1f);
            } else {
                box2Received = false;
                box2View.setImageResource(R.drawable.icon_box2);

                if (usedCount < roundInfo.cumulativeAward.get(1).num) {
                    box2View.setAlpha(0.39f);
                } else {
                    box2View.setAlpha(1f);
                }
            }

            if ("1".equals(roundInfo.cumulativeAward.get(2).received)) {
                box3Received = true;
                box3View.setImageResource(R.drawable.icon_box_open3);
                box3View.setAlpha(1f);
            } else {
                box3Received = false;
                box3View.setImageResource(R.drawable.icon_box3);

                if (usedCount < roundInfo.cumulativeAward.get(2).num) {
                    box3View.setAlpha(0.39f);
                } else {
                    box3View.setAlpha(1f);
                }
            }
        }

        LogUtil.d("sceneId=" + data.sceneIdBotFlow);

        // Loads the bottom ad into adContainer with the flow scene id from this response;
        // TurntableAdListener receives the result along with this fragment.
        ServiceProviders.getCommonAdProvider().loadAd(false, data.sceneIdBotFlow, getActivity(), adContainer, new TurntableAdListener(this));
    }

    /**
     * Needs at least three cumulativeAward entries. With fewer, it returns without changing the
     * views. The nums are cumulative thresholds in ascending order.
     */
    private void refreshViews() {
        // Chooses a branch by comparing usedCount with the three thresholds. Each branch makes the
        // reached boxes clickable, sends handler messages 1 up to 3 for them and switches their
        // progress markers. With nums 10, 30, 60 and usedCount 25, the value 25 is not below 10
        // but is below 30, so only box one is clickable and only message 1 is sent.
        if (roundInfo == null || roundInfo.cumulativeAward.size() < 3) {
            return;
        }

        if (usedCount < roundInfo.cumulativeAward.get(0).num) {
            box1View.setClickable(false);
            box2View.setClickable(false);
            box3View.setClickable(false);

            progress1View.setImageResource(R.drawable.icon_progress_poi);
            progress2View.setImageResource(R.drawable.icon_progress_poi);
            progress3View.setImageResource(R.drawable.icon_progress_poi);
        } else if (usedCount < roundInfo.cumulativeAward.get(1).num) {
            box1View.setClickable(true);
            box2View.setClickable(false);
            box3View.setClickable(false);

            // Messages go out on every refresh once a stage is reached, not only on the refresh
            // that first crosses it.
            handler.sendEmptyMessage(1);

            progress1View.setImageResource(R.drawable.text_white_pos);
            progress2View.setImageResource(R.drawable.icon_progress_poi);
            progress3View.setImageResource(R.drawable.icon_progress_poi);
        } else if (usedCount < roundInfo.cumulativeAward.get(2).num) {
            box1View.setClickable(true);
            box2View.setClickable(true);
            box3View.setClickable(false);

            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);

            progress1View.setImageResource(R.drawable.text_white_pos);
            progress2View.setImageResource(R.drawable.text_white_pos);
            progress3View.setImageResource(R.drawable.icon_progress_poi);
        } else {
            box1View.setClickable(true);
            box2View.setClickable(true);
            box3View.setClickable(true);

            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(3);

            progress1View.setImageResource(R.drawable.text_white_pos);
            progress2View.setImageResource(R.drawable.text_white_pos);
            progress3View.setImageResource(R.drawable.text_white_pos);
        }

        // Concatenating with an empty string turns each int threshold into label text.
        stepText1.setText("" + roundInfo.cumulativeAward.get(0).num);
        stepText2.setText("" + roundInfo.cumulativeAward.get(1).num);
        stepText3.setText("" + roundInfo.cumulativeAward.get(2).num);

        // Each bar's max is the length of its own stage, so nums 10, 30 and 60 give maxes of 10,
        // 20 and 30 for stages one, two and three.
        stage3Bar.setMax(roundInfo.cumulativeAward.get(2).num - roundInfo.cumulativeAward.get(1).num);
        stage1Bar.setMax(roundInfo.cumulativeAward.get(0).num);
        stage2Bar.setMax(roundInfo.cumulativeAward.get(1).num - roundInfo.cumulativeAward.get(0).num);

        updateBars(usedCount);
    }


    @Override
    public void showRoundStep(RoundStep step) {
        // Counts the spin locally at once. pendingDisplay records that its reward dialog is still
        // owed, surplus drops by one and used rises by one, all before any new round info arrives.
        pendingDisplay = true;
        roundInfo.surplus = roundInfo.surplus - 1;
        roundInfo.used = roundInfo.used + 1;

        lastTimeText.setText("剩余次数： " + roundInfo.surplus);

        if (roundInfo.surplus == 0) {
            // Reported when this spin uses up the last remaining count.
            reportService.reportClick(new UnplayParams(this));
        }

        currentStep = step;

        // The button stays off while the wheel turns; ClickRunnable runs with this fragment after
        // 2400 ms.
        startButton.setClickable(false);
        handler.postDelayed(new ClickRunnable(this), 2400);

        // Step type 1 plays anim_round; any other type plays anim_round1.
        if (1 == currentStep.type) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round);
            startRoundView.startAnimation(anim);
        } else {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round1);
            startRoundView.startAnimation(anim);
        }
    }


    @Override
    public void showDoublingStep(RoundStep step) {
        // Only type 1 steps get a dialog here; other types do nothing. Type, showButton and scene
        // id come from currentStep, while the coin amounts come from the step passed in.
        if (1 == currentStep.type) {
            if (currentStep.showButton == 0) {
                AwardJinBiGetDialog12 dialog = AwardJinBiGetDialog12.newInstance(getPath(), step.coin, step.allCoin, currentStep.sceneIdTurnTable);
                dialog.setCallback(new RedBagCloseListener(this));
                dialog.show(getFragmentManager(), AwardJinBiGetDialog12.class.toString());

            } else {
                AwardJinBiGetDialog22 dialog = AwardJinBiGetDialog22.newInstance(getPath(), step.coin, step.allCoin, currentStep.sceneIdTurnTable);
                dialog.setCloseListener(new ShowCloseListener(this));
                dialog.show(getFragmentManager(), AwardJinBiGetDialog22.class.toString());
            }
        }


    }

    @Override
    public void showReceivedSteps(RoundStep step) {
        // Titled with dialogTitle from the last box click. This dialog goes through the child
        // fragment manager, while the other dialogs use getFragmentManager.
        AwardBoxStepDialog1 dialog = AwardBoxStepDialog1.newInstance(getPath(), step.coin, step.allCoin, dialogTitle);
        dialog.setCallback(new ExitDialogListener(this));
        dialog.show(getChildFragmentManager(), AwardBoxStepDialog1.class.toString());
    }

    /**
     * 震动动画
     */
    public void showStep(View layout) {
        // Skipped while detached, because loading the animation needs the activity as context.
        if (getActivity() != null) {
            Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shakeview);
            layout.startAnimation(shakeAnimation);
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();

        visible = false;
    }

    @Override
    public void applyStatusBarTextColor() {
        super.applyStatusBarTextColor();

        // When the page is shown again, it marks itself visible, reloads the round info and then
        // shows any reward dialog that a spin left pending.
        visible = true;

        presenter.loadRoundInfo();

        // The flag is cleared after the dialog so that a later return to the page does not show it
        // again.
        if (pendingDisplay) {
            showStepDialog(currentStep);
            pendingDisplay = false;
        }
    }

    private void showStepDialog(RoundStep step) {
        // Type is read from currentStep but every other value from step; on the pending path they
        // are the same object. Type 1 with showButton 0 opens AwardJinBiGetDialog11, type 1 with
        // any other showButton opens AwardJinBiGetDialog21, and any other type opens
        // AwardBoxIndexDialog. Each dialog gets a listener holding this fragment and the step.
        if (1 == currentStep.type) {
            if (step.showButton == 0) {
                reportService.reportClick(new PlayParams(this));

                AwardJinBiGetDialog11 dialog = AwardJinBiGetDialog11.newInstance(getPath(), step.coin, step.allCoin, step.sceneIdTurnTable);
                dialog.setCallback(new DoubleCloseListener(this, step));
                dialog.show(getFragmentManager(), AwardJinBiGetDialog11.class.toString());

            } else {
                reportService.reportClick(new PlaySlotParams(this));

                AwardJinBiGetDialog21 dialog = AwardJinBiGetDialog21.newInstance(getPath(), step.coin, step.allCoin, step.sceneIdTurnTable);
                dialog.setCloseListener(new DoubleRewardCloseListener(this, step));
                dialog.show(getFragmentManager(), AwardJinBiGetDialog21.class.toString());
            }

        } else {
            AwardBoxIndexDialog dialog = AwardBoxIndexDialog.create(getPath(), step.sceneIdTurnTable);
            dialog.setCallback(new TurntableRewardCloseListener(this, step));
            dialog.show(getFragmentManager(), AwardBoxIndexDialog.class.toString());
        }

        // After the dialog, the wheel is usable again and the spin is added to usedCount, so
        // refreshViews can advance the bars and unlock a box this spin reached.
        startButton.setClickable(true);
        usedCount = usedCount + 1;

        refreshViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed ClickRunnable and any queued box messages so none of them run on a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 根据已用次数填充三段进度条
     */
    private void updateBars(int usedCount) {
        // Fills each bar by position: full when usedCount is past its stage, partial for the stage
        // it sits in and zero for later stages. With nums 10, 30, 60 and usedCount 25, the bars
        // read 10, 15 and 0. The comparisons are strict, so a usedCount of 30 still takes the
        // stage-two branch and gives it 20, which is already that bar's max.
        if (roundInfo == null) {
            return;
        }

        if (usedCount > roundInfo.cumulativeAward.get(2).num) {
            stage1Bar.setProgress(roundInfo.cumulativeAward.get(0).num);
            stage2Bar.setProgress(roundInfo.cumulativeAward.get(1).num - roundInfo.cumulativeAward.get(0).num);
            stage3Bar.setProgress(roundInfo.cumulativeAward.get(2).num - roundInfo.cumulativeAward.get(1).num);
        } else if (usedCount > roundInfo.cumulativeAward.get(1).num) {
            stage1Bar.setProgress(roundInfo.cumulativeAward.get(0).num);
            stage2Bar.setProgress(roundInfo.cumulativeAward.get(1).num - roundInfo.cumulativeAward.get(0).num);
            stage3Bar.setProgress(usedCount - roundInfo.cumulativeAward.get(1).num);
        } else if (usedCount > roundInfo.cumulativeAward.get(0).num) {
            stage1Bar.setProgress(roundInfo.cumulativeAward.get(0).num);
            stage2Bar.setProgress(usedCount - roundInfo.cumulativeAward.get(0).num);
            stage3Bar.setProgress(0);
        } else {
            stage1Bar.setProgress(usedCount);
            stage2Bar.setProgress(0);
            stage3Bar.setProgress(0);
        }
    }

    @Override
    public String getPath() {
        // Constant path handed to every dialog factory in this fragment.
        return "hundred_wheel";
    }

    /**
     * Static accessors give the listener and handler classes reach into this fragment. Each one
     * reads or writes the member in its own body, and several pairs return the same field:
     * handler, autoSwitch, visible and startButton.
     */
    public static RoundStep getAdConfig(TurntableFragment f) { return f.currentStep; }
    public static RoundInfo getRoundInfo(TurntableFragment f) { return f.roundInfo; }
    public static ReportServiceProvider getReporter(TurntableFragment f) { return f.reportService; }
    public static RoundContract.RoundPresenter startRoundImage(TurntableFragment f) { return f.presenter; }
    public static Handler getHandler(TurntableFragment f) { return f.handler; }
    public static Handler getTimerHandler(TurntableFragment f) { return f.handler; }
    public static Switch getCheckBox(TurntableFragment f) { return f.autoSwitch; }
    public static Switch getAutoWheelSwitch(TurntableFragment f) { return f.autoSwitch; }
    public static boolean isAdAvailable(TurntableFragment f) { return f.visible; }
    public static boolean isAutoWheelOn(TurntableFragment f) { return f.visible; }
    public static ImageView getAdButton(TurntableFragment f) { return f.startButton; }
    public static ImageView getSpinButton(TurntableFragment f) { return f.startButton; }
    /**
     * Runs showStepDialog from outside, which also re-enables the start button and advances
     * usedCount.
     */
    public static void applyAdConfig(TurntableFragment f, RoundStep step) { f.showStepDialog(step); }
    /**
     * Writes pendingDisplay, which decides whether applyStatusBarTextColor shows the current
     * step's dialog.
     */
    public static void setIdle(TurntableFragment f, boolean pending) { f.pendingDisplay = pending; }
    /**
     * These three return box1Received, box2Received and box3Received.
     */
    public static boolean isTimerOnePaused(TurntableFragment f) { return f.box1Received; }
    public static boolean isTimerTwoPaused(TurntableFragment f) { return f.box2Received; }
    public static boolean isTimerThreePaused(TurntableFragment f) { return f.box3Received; }
    /**
     * These three return the box image views.
     */
    public static ImageView nextStepOne(TurntableFragment f) { return f.box1View; }
    public static ImageView nextStepTwo(TurntableFragment f) { return f.box2View; }
    public static ImageView nextStepThree(TurntableFragment f) { return f.box3View; }
}
