/*
 * Runs the novice scratch-card guide: initView reads the money and reward amounts from the intent,
 * shows the current balances, centers the prize panel over the eighth card, shows a tips dialog
 * after 500 ms and binds one shared click listener to all nine flip views. The helper classes in
 * app.welfare.cards are built with this activity, and the static accessors expose its cards,
 * frames and private flip, win and reward steps to code outside the class. startFlipAnimations
 * turns the nine cards over one after another, and only the last flip carries an end listener.
 * Back presses are swallowed; in this class finish is called only from closeOnWinnerDialog, on an
 * RxBus winner-dialog close event.
 */
package com.beltevio.module_welfare.ui;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.beltevio_api.bean.AppCardBean;
import com.ralrobex.beltevio_api.bean.CardRecordBean;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.beltevio.module_welfare.R;
import com.beltevio.module_welfare.ui.widget.GuideTipsDialog;
import com.beltevio.module_welfare.ui.widget.ScratchGuideRewardDialogActivity;

import app.router.ServiceProviders;
import app.base.common.util.MoneyFormatter;
import app.core.base.util.FloatFormatUtils;
import app.core2.util.LogUtil;
import welfare.contract.NoviceAwardContract;
import welfare.presenter.NoviceAwardPresenter;
import app.welfare.cards.GuideScratchViews3;
import app.welfare.cards.GuideScratchAnimListener3;
import app.welfare.cards.GuideScratchClickOnce3;
import app.welfare.cards.GuideScratchEndAnimator3;
import app.welfare.cards.GuideScratchFlipAnimator3;

import java.util.Collections;
import java.util.List;

/**
 * 刮刮卡动画 新手引导流程
 */
@Route(path = "/welfare/guide_scratch_activity3")
public class GuideScratchCardActivity3 extends BaseActivity implements NoviceAwardContract.View2, GuideTipsDialog.TipsListener {

    /**
     * Created in initPresenter; initView calls passNoviceGuide on it, so it has to be assigned
     * before initView runs.
     */
    public NoviceAwardContract.Presenter presenter;

    public View tokenLayout,
            moneyLayout,
            prizeLayout;
    public TextView tokenText,
            moneyText;

    /**
     * card1 to card9 are the face views and flip1 to flip9 the matching covers; flipCard is always
     * given a pair with the same index, and card8 is the one treated as the grand card.
     */
    public ImageView card1,
            card2,
            card3,
            card4,
            card5,
            card6,
            card7,
            card8,
            card9,
            flip1,
            flip2,
            flip3,
            flip4,
            flip5,
            flip6,
            flip7,
            flip8,
            flip9;

    public LinearLayout titleLayout;
    public LinearLayout scratchLayout;
    public View headerLayout;

    public CardView grandPrizeCard;

    public ImageView cardType;
    public TextView cardMoney;
    public ImageView rewardType;
    public TextView rewardText;

    /**
     * Amounts from the launch intent: money defaults to 1 and reward to 2000 when the extras are
     * absent; both are shown on the card and passed to the reward dialog.
     */
    public int money;
    public int reward;

    /**
     * Fetched once when the activity is constructed; its money and coin values fill the balance
     * labels in initView and showRewardDialog.
     */
    public IUserInfoProvider userInfoProvider = ServiceProviders.getUserInfoProvider();

    public CardRecordBean cardRecord;
    public AppCardBean appCard;

    /**
     * Static accessors let code outside this activity read its card views and frames and run its
     * private showRewardDialog, startFlipAnimations and startWinAnimation steps.
     */
    public static ImageView getCard1(GuideScratchCardActivity3 activity) {
        return activity.card1;
    }

    public static ImageView getCard3(GuideScratchCardActivity3 activity) {
        return activity.card3;
    }

    public static ImageView getCard5(GuideScratchCardActivity3 activity) {
        return activity.card5;
    }

    public static int[] getWinAnimFrames(GuideScratchCardActivity3 activity) {
        return activity.winAnimFrames;
    }

    public static void callShowRewardDialog(GuideScratchCardActivity3 activity) {
        activity.showRewardDialog();
    }

    public static void callStartFlipAnimations(GuideScratchCardActivity3 activity) {
        activity.startFlipAnimations();
    }

    public static LinearLayout getScratchLayout(GuideScratchCardActivity3 activity) {
        return activity.scratchLayout;
    }

    public static void callStartWinAnimation(GuideScratchCardActivity3 activity) {
        activity.startWinAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_scratch_card3;
    }

    @Override
    public List initPresenter() {
        presenter = new NoviceAwardPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        money = getIntent().getIntExtra("money", 1);
        reward = getIntent().getIntExtra("reward", 2000);
        View ivBack = findViewById(R.id.iv_back);
        // The on-screen back icon routes to onBackPressed, which is empty here, so the icon does
        // nothing during the guide.
        ivBack.setOnClickListener(v -> onBackPressed());

        moneyText = findViewById(R.id.tv_money);
        tokenText = findViewById(R.id.tv_token);
        moneyText.setText(MoneyFormatter.format(this, userInfoProvider.getMoney()) + getString(R.string.rmb));
        tokenText.setText(MoneyFormatter.format(this, userInfoProvider.getCoin()));

        cardMoney = findViewById(R.id.tv_card_money);
        cardType = findViewById(R.id.iv_card_type);
        rewardType = findViewById(R.id.iv_reward_type);
        rewardText = findViewById(R.id.tv_reward);

        card1 = findViewById(R.id.iv_card01);
        card2 = findViewById(R.id.iv_card02);
        card3 = findViewById(R.id.iv_card03);
        card4 = findViewById(R.id.iv_card04);
        card5 = findViewById(R.id.iv_card05);
        card6 = findViewById(R.id.iv_card06);
        card7 = findViewById(R.id.iv_card07);
        card8 = findViewById(R.id.iv_card08);
        card9 = findViewById(R.id.iv_card09);

        flip1 = findViewById(R.id.iv_flip01);
        flip2 = findViewById(R.id.iv_flip02);
        flip3 = findViewById(R.id.iv_flip03);
        flip4 = findViewById(R.id.iv_flip04);
        flip5 = findViewById(R.id.iv_flip05);
        flip6 = findViewById(R.id.iv_flip06);
        flip7 = findViewById(R.id.iv_flip07);
        flip8 = findViewById(R.id.iv_flip08);
        flip9 = findViewById(R.id.iv_flip09);

        moneyLayout = findViewById(R.id.ll_money);
        tokenLayout = findViewById(R.id.ll_token);
        prizeLayout = findViewById(R.id.ll_prize);
        titleLayout = findViewById(R.id.ll_title);
        scratchLayout = findViewById(R.id.ll_scratch_welfare);
        grandPrizeCard = findViewById(R.id.cv_grand_prize);

        showCardInfo();
        // Waits 500 ms before showing the tips dialog with the money amount; when it is dismissed,
        // onTipsDismissed fires the shared click listener.
        tokenLayout.postDelayed(() -> GuideTipsDialog.create(String.valueOf(money))
                .show(getSupportFragmentManager(), GuideTipsDialog.class.toString()), 500);

        bindClickListeners();

        presenter.passNoviceGuide();
    }

    @Override
    public String getPath() {
        // Route tag that showRewardDialog passes to ScratchGuideRewardDialogActivity.launch.
        return "newguide.card";
    }

    @Override
    public void showNoviceAward() {
    }

    @Override
    public void showNoviceAwardError(String msg) {
        LogUtil.log(" ----- 新手注册奖励失败 " + msg);
    }

    @Override
    public boolean isSupportRxBus() {
        return true;
    }

    @Override
    public void onTipsDismissed() {
        // A null view is passed, so the shared listener must work without a clicked view;
        // dismissing the tips acts as if a card were tapped.
        clickListener.onClick(null);
    }

    @Override
    public void onRxEvent(String action, Object extra) {
        switch (action) {
            case "winner_dialog_3_activity_close":
            case "winner_dialog_4_activity_close":
                // extra must be a Boolean: a null extra throws on unboxing and any other type
                // throws ClassCastException.
                boolean isInTab = (boolean) extra;
                closeOnWinnerDialog(isInTab);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when context is null; the rurl extra is written here but not read in this
     * class.
     */
    public static void start(Context context, int money, int reward, String url) {
        if (context != null) {
            Intent intent = new Intent(context, GuideScratchCardActivity3.class);
            intent.putExtra("money", money);
            intent.putExtra("reward", reward);
            intent.putExtra("rurl", url);
            context.startActivity(intent);
        }
    }

    /**
     * One listener instance shared by all nine flip views and by onTipsDismissed; it is built
     * during field initialization, so it exists before initView binds it.
     */
    public View.OnClickListener clickListener = new GuideScratchClickOnce3(this);

    private void bindClickListeners() {
        flip1.setOnClickListener(clickListener);
        flip2.setOnClickListener(clickListener);
        flip3.setOnClickListener(clickListener);
        flip4.setOnClickListener(clickListener);
        flip5.setOnClickListener(clickListener);
        flip6.setOnClickListener(clickListener);
        flip7.setOnClickListener(clickListener);
        flip8.setOnClickListener(clickListener);
        flip9.setOnClickListener(clickListener);
    }

    /**
     * Finishes the guide whatever value isInTab holds.
     */
    public void closeOnWinnerDialog(boolean isInTab) {
        finish();
    }


    /**
     * 翻转一张牌
     * 翻到第8张牌时先隐藏刮奖区域
     */
    private void flipCard(View flip, View card, long duration, AnimatorListenerAdapter listener) {
        // The update listener receives the flip view's parent, the flip view itself and whether
        // this is card8.
        View container = (View) flip.getParent();
        boolean isGrand = card8 == card;
        if (isGrand) {
            scratchLayout.setAlpha ( 0 );
        }
        // Half a turn, from 180 to 360 degrees; with the default symmetric easing the value is 270
        // halfway through the duration.
        ValueAnimator animator = ValueAnimator.ofFloat(180f, 360f);
        animator.setDuration(duration);
        animator.addUpdateListener(new GuideScratchFlipAnimator3(this, container, flip, isGrand));
        // Only the ninth flip passes a listener; the other eight pass null.
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.start();
    }

    /**
     * 36 frame ids, ic_win_anim0 through ic_win_anim35, in index order; read from outside through
     * getWinAnimFrames.
     */
    public final int[] winAnimFrames = new int[]{
            R.mipmap.ic_win_anim0,
            R.mipmap.ic_win_anim1,
            R.mipmap.ic_win_anim2,
            R.mipmap.ic_win_anim3,
            R.mipmap.ic_win_anim4,
            R.mipmap.ic_win_anim5,
            R.mipmap.ic_win_anim6,
            R.mipmap.ic_win_anim7,
            R.mipmap.ic_win_anim8,
            R.mipmap.ic_win_anim9,
            R.mipmap.ic_win_anim10,
            R.mipmap.ic_win_anim11,
            R.mipmap.ic_win_anim12,
            R.mipmap.ic_win_anim13,
            R.mipmap.ic_win_anim14,
            R.mipmap.ic_win_anim15,
            R.mipmap.ic_win_anim16,
            R.mipmap.ic_win_anim17,
            R.mipmap.ic_win_anim18,
            R.mipmap.ic_win_anim19,
            R.mipmap.ic_win_anim20,
            R.mipmap.ic_win_anim21,
            R.mipmap.ic_win_anim22,
            R.mipmap.ic_win_anim23,
            R.mipmap.ic_win_anim24,
            R.mipmap.ic_win_anim25,
            R.mipmap.ic_win_anim26,
            R.mipmap.ic_win_anim27,
            R.mipmap.ic_win_anim28,
            R.mipmap.ic_win_anim29,
            R.mipmap.ic_win_anim30,
            R.mipmap.ic_win_anim31,
            R.mipmap.ic_win_anim32,
            R.mipmap.ic_win_anim33,
            R.mipmap.ic_win_anim34,
            R.mipmap.ic_win_anim35,
    };

    private void startWinAnimation() {
        View[] cards = new View[]{
                card1,
                card2,
                card3,
                card4,
                card5,
                card6
        };
        // The views to animate come from GuideScratchViews3, built from this activity.
        List<View> cs = new GuideScratchViews3(this);
        ImageView iv = findViewById(R.id.iv_win_anim);
        // One Animation instance is started on every view in the list, so they share its timing
        // and its single listener, which is given the iv_win_anim view.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.icon_match_win_anim);
        anim.setAnimationListener(new GuideScratchAnimListener3(this, iv));
        for (View c : cs) {
            c.startAnimation(anim);
        }
    }

    // 设置刮刮卡奖励文案，并把刮奖区域移到第8张牌的中心
    private void showCardInfo() {
        cardType.setImageResource(R.mipmap.ic_rmb);
        cardMoney.setText(String.valueOf(money));
        rewardType.setImageResource(R.mipmap.ic_token);
        rewardText.setText(String.valueOf(reward));
        // Runs after layout so widths, heights and screen positions are measured; before layout
        // they read as zero.
        card8.post(() -> {
            int[] loc = new int[2];
            card8.getLocationOnScreen(loc);
            int[] scratchLoc = new int[2];
            scratchLayout.getLocationOnScreen(scratchLoc);
            // Offset from scratchLayout's center to card8's center, with >> 1 halving each size:
            // card8 at x=300 with width 200 has center 400, scratchLayout at x=100 with width 100
            // has center 150, so transX = 250.
            int transX = loc[0] + (card8.getWidth() >> 1) - scratchLoc[0] - (scratchLayout.getWidth() >> 1);
            int transY = loc[1] + (card8.getHeight() >> 1) - scratchLoc[1] - (scratchLayout.getHeight() >> 1);
            scratchLayout.setTranslationX(transX);
            scratchLayout.setTranslationY(transY);
        });
    }

    private void startFlipAnimations() {
        // Each of the nine flips lasts 150 ms and starts 150 ms after the previous one, so they
        // run back to back from 0 to 1200 ms and the last ends near 1350 ms; only the ninth gets
        // GuideScratchEndAnimator3.
        flip1.postDelayed(() -> {
            flipCard(flip1, card1, 150, null);
        }, 0);
        flip2.postDelayed(() -> {
            flipCard(flip2, card2, 150, null);
        }, 150);
        flip3.postDelayed(() -> {
            flipCard(flip3, card3, 150, null);
        }, 300);
        flip4.postDelayed(() -> {
            flipCard(flip4, card4, 150, null);
        }, 450);
        flip5.postDelayed(() -> {
            flipCard(flip5, card5, 150, null);
        }, 600);
        flip6.postDelayed(() -> {
            flipCard(flip6, card6, 150, null);
        }, 750);
        flip7.postDelayed(() -> {
            flipCard(flip7, card7, 150, null);
        }, 900);
        flip8.postDelayed(() -> {
            flipCard(flip8, card8, 150, null);
        }, 1050);
        flip9.postDelayed(() -> {
            flipCard(flip9, card9, 150, new GuideScratchEndAnimator3(this));
        }, 1200);
    }

    private void showRewardDialog() {
        // Opens the reward dialog activity with this screen's path and both amounts.
        ScratchGuideRewardDialogActivity.launch(this, getPath(), money, reward);

        // After 2500 ms the token label shows reward alone, and the money label adds money to the
        // provider's current balance, e.g. a balance of 3 plus money 1 shows 4 with the currency
        // suffix.
        tokenText.postDelayed(() -> {
            tokenText.setText(FloatFormatUtils.formatToken(reward));
            moneyText.setText(FloatFormatUtils.formatMoney(userInfoProvider.getMoney() + money) + getString(R.string.rmb));
        }, 2500);
    }

    // 引导流程中屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
