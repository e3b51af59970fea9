/*
 * Runs a scripted first-scratch-card walkthrough for new users. initView reads the card money and
 * token reward from the intent, shows the current balances, prepares the card through setupViews
 * and asks the presenter to mark the novice guide as passed. After 500 ms a tips dialog appears.
 * When its onTipsDismissed callback arrives, a looping finger animation moves over the
 * still-disabled scratch cover and the cover is enabled. The first touch stops that guide, and the
 * scratch listener starts the win animation on the views supplied by GuideScratchViews2. The
 * static accessors give other classes the cover, some card images, the frame list and the
 * reward-dialog trigger. Rx events with either close tag finish the page.
 */
package com.beltevio.module_welfare.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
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
import com.beltevio.module_welfare.ui.widget.ScratchView;

import app.router.ServiceProviders;
import app.core.base.util.FloatFormatUtils;
import app.core2.util.LogUtil;
import app.base.common.util.MoneyFormatter;
import welfare.contract.NoviceAwardContract;
import welfare.presenter.NoviceAwardPresenter;
import app.welfare.cards.GuideScratchAnimListener2;
import app.welfare.cards.GuideScratchViews2;

import java.util.Collections;
import java.util.List;

/**
 * 新手引导刮卡页
 */
@Route(path = "/welfare/guide_scratch_activity2")
public class GuideScratchCardActivity2 extends BaseActivity implements NoviceAwardContract.View2, GuideTipsDialog.TipsListener {

    /**
     * Source of the current money and coin balances shown in the header and used when the balance
     * label is refreshed after a reward.
     */
    public IUserInfoProvider userInfoProvider = ServiceProviders.getUserInfoProvider();

    public AppCardBean appCardBean;
    public CardRecordBean cardRecordBean;
    public NoviceAwardContract.Presenter presenter;

    public TextView moneyText;
    public TextView tokenText;
    public TextView cardMoneyText;
    public ImageView cardTypeIcon;
    public ImageView rewardTypeIcon;
    public TextView rewardText;
    public ImageView cardImage1;
    public ImageView cardImage2;
    public ImageView cardImage3;
    public ImageView cardImage4;
    public ImageView cardImage5;
    public ImageView cardImage6;
    public ImageView cardImage7;
    public ImageView cardImage8;
    public ImageView cardImage9;
    public ScratchView scratchCover;
    public LinearLayout titleLayout;
    public View moneyLayout;
    public View tokenLayout;
    public View prizeLayout;
    public LinearLayout welfareLayout;
    public CardView grandPrizeCard;
    public View guideView;

    public ObjectAnimator translationXAnimator;
    public ObjectAnimator translationYAnimator;

    /**
     * Card money and token reward from the intent; money is shown on the card and added to the
     * balance, reward is shown as the token amount.
     */
    public int money;
    public int reward;

    /**
     * The 36 win-animation frames in play order, ic_win_anim0 through ic_win_anim35; they are read
     * through getWinAnimFrames.
     */
    public final int[] winAnimFrames = {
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
            R.mipmap.ic_win_anim35
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_scratch_card2;
    }

    @Override
    public boolean isSupportRxBus() {
        return true;
    }

    /**
     * Keeps the presenter in a field so initView can call passNoviceGuide, and hands it to the
     * base class as a one-element list.
     */
    @Override
    public List initPresenter() {
        presenter = new NoviceAwardPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        // Defaults of 1 and 2000 apply when the page is opened without these extras.
        money = getIntent().getIntExtra("money", 1);
        reward = getIntent().getIntExtra("reward", 2000);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        moneyText = findViewById(R.id.tv_money);
        tokenText = findViewById(R.id.tv_token);
        moneyText.setText(MoneyFormatter.format(this, userInfoProvider.getMoney()) + getString(R.string.rmb));
        tokenText.setText(MoneyFormatter.format(this, userInfoProvider.getCoin()));
        cardMoneyText = findViewById(R.id.tv_card_money);
        cardTypeIcon = findViewById(R.id.iv_card_type);
        rewardTypeIcon = findViewById(R.id.iv_reward_type);
        rewardText = findViewById(R.id.tv_reward);
        cardImage1 = findViewById(R.id.iv_card01);
        cardImage2 = findViewById(R.id.iv_card02);
        cardImage3 = findViewById(R.id.iv_card03);
        cardImage4 = findViewById(R.id.iv_card04);
        cardImage5 = findViewById(R.id.iv_card05);
        cardImage6 = findViewById(R.id.iv_card06);
        cardImage7 = findViewById(R.id.iv_card07);
        cardImage8 = findViewById(R.id.iv_card08);
        cardImage9 = findViewById(R.id.iv_card09);
        scratchCover = findViewById(R.id.sv_cover_pic);
        moneyLayout = findViewById(R.id.ll_money);
        tokenLayout = findViewById(R.id.ll_token);
        prizeLayout = findViewById(R.id.ll_prize);
        titleLayout = findViewById(R.id.ll_title);
        welfareLayout = findViewById(R.id.ll_scratch_welfare);
        grandPrizeCard = findViewById(R.id.cv_grand_prize);
        // Must follow the findViewById calls above, because setupViews uses those fields.
        setupViews();
        // The tips dialog opens 500 ms after setup; onTipsDismissed is the only shown path to
        // startGuideAnimation, which enables scratching.
        tokenLayout.postDelayed(() -> GuideTipsDialog.create(String.valueOf(money)).show(getSupportFragmentManager(), GuideTipsDialog.class.toString()), 500);
        presenter.passNoviceGuide();
    }

    @Override
    public String getPath() {
        // Also passed to the reward dialog activity as its source path.
        return "newguide.card";
    }

    @Override
    public void onRxEvent(String tag, Object object) {
        // Both close tags expect a non-null Boolean payload, because it is unboxed for
        // closeActivity.
        switch (tag) {
            case "winner_dialog_3_activity_close":
            case "winner_dialog_4_activity_close":
                closeActivity((Boolean) object);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTipsDismissed() {
        startGuideAnimation();
    }

    @Override
    public void showNoviceAward() {
    }

    /**
     * Only logs the failure; the walkthrough continues as if the award had succeeded.
     */
    @Override
    public void showNoviceAwardError(String e) {
        LogUtil.log(" ----- 新手注册奖励失败 " + e);
    }

    /**
     * Nothing starts for a null context; the extra keys match those read in initView.
     */
    public static void launch(Context context, int money, int reward, String rurl) {
        if (context != null) {
            Intent intent = new Intent(context, GuideScratchCardActivity2.class);
            intent.putExtra("money", money);
            intent.putExtra("reward", reward);
            intent.putExtra("rurl", rurl);
            context.startActivity(intent);
        }
    }

    /**
     * Left empty, so neither the system back key nor the iv_back button, which calls this, closes
     * the page; only closeActivity does.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Finishes whatever isBackToHome holds.
     */
    public void closeActivity(boolean isBackToHome) {
        finish();
    }

    /**
     * Removes itself on the first touch, so it runs once. scratchCover stays disabled until
     * startGuideAnimation, and Android skips OnTouchListener on disabled views, so guideView is
     * already set here. Returning false lets ScratchView still take the event and begin
     * scratching.
     */
    private boolean onCoverTouch(View view, MotionEvent event) {
        view.setOnTouchListener(null);
        this.titleLayout.setVisibility(View.INVISIBLE);
        int id2 = view.getId();
        if (id2 == R.id.sv_cover_pic) {
            if (this.translationXAnimator != null) {
                this.translationXAnimator.cancel();
            }
            if (this.translationYAnimator != null) {
                this.translationYAnimator.cancel();
            }
            this.guideView.clearAnimation();
            this.guideView.setVisibility(View.GONE);
        }
        return false;
    }


    /**
     * The same Animation instance runs on every view from GuideScratchViews2, and
     * GuideScratchAnimListener2 receives the iv_win_anim image to react to it.
     */
    private void playWinAnimation(View card) {
        if (card.getId() == R.id.sv_cover_pic) {

            final View[] views = new View[]{cardImage1, cardImage2, cardImage3, cardImage4, cardImage5, cardImage6};
            final List<View> arrayList = new GuideScratchViews2(this);
            final ImageView imageView = findViewById(R.id.iv_win_anim);

            final Animation winAnim = AnimationUtils.loadAnimation(this, R.anim.icon_match_win_anim);

            winAnim.setAnimationListener(new GuideScratchAnimListener2(this, imageView));

            for (final View cv : arrayList) {
                cv.startAnimation(winAnim);
            }
        }

    }

    /**
     * The three header layouts are raised above the animated finger, which then loops over
     * keyframes given as fractions of the cover size. For a 600 by 400 cover, X runs 0, 270, 132,
     * 318, 282, 378 and Y runs 0, -80, 136, 84, 176, 120. Both animators last 2 s, so the two
     * paths stay in step on every loop.
     */
    private void startGuideAnimation() {
        moneyLayout.bringToFront();
        tokenLayout.bringToFront();
        prizeLayout.bringToFront();
        guideView = findViewById(R.id.iv_guide1);
        guideView.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        guideView.getLocationOnScreen(location);
        int width = scratchCover.getWidth();
        int height = scratchCover.getHeight();
        translationXAnimator = ObjectAnimator.ofFloat(guideView, "translationX", 0,
                0.45f * width,
                0.22f * width,
                0.53f * width,
                0.47f * width,
                0.63f * width).setDuration(2000);
        translationYAnimator = ObjectAnimator.ofFloat(guideView, "translationY", 0,
                -0.2f * height,
                0.34f * height,
                0.21f * height,
                0.44f * height,
                0.30f * height).setDuration(2000);
        translationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationXAnimator.start();
        translationYAnimator.start();
        // Enabled only after the guide starts, so scratching and onCoverTouch cannot run before
        // guideView exists.
        scratchCover.setEnabled(true);
    }

    private void setupViews() {
        cardTypeIcon.setImageResource(R.mipmap.ic_rmb);
        cardMoneyText.setText(String.valueOf(money));
        rewardTypeIcon.setImageResource(R.mipmap.ic_token);
        rewardText.setText(String.valueOf(reward));
        // Posted so the cover bitmap is set after the view has been attached and laid out.
        scratchCover.post(() -> scratchCover.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.bg_cover_def2)));
        scratchCover.setScratchListener(this::playWinAnimation);
        scratchCover.setOnTouchListener(this::onCoverTouch);
        // Kept disabled until the tips dialog is dismissed and startGuideAnimation runs.
        scratchCover.setEnabled(false);
        // Center the welfare layout over the eighth card
        cardImage8.post(() -> {
            int[] location = new int[2];
            cardImage8.getLocationOnScreen(location);
            int[] locationWelfare = new int[2];
            welfareLayout.getLocationOnScreen(locationWelfare);
            // For example, with the card at x=300 and width 200 its centre is 400; with the
            // welfare layout at x=100 and width 120 its centre is 160, giving translationX 240.
            // The vertical offset is computed the same way.
            int translationX = location[0] + cardImage8.getWidth() / 2 - locationWelfare[0] - welfareLayout.getWidth() / 2;
            int translationY = location[1] + cardImage8.getHeight() / 2 - locationWelfare[1] - welfareLayout.getHeight() / 2;
            welfareLayout.setTranslationX(translationX);
            welfareLayout.setTranslationY(translationY);
        });
    }

    /**
     * Opens the reward dialog activity, then after 2.5 s sets the token label to the formatted
     * reward amount and the money label to the provider balance plus the card money.
     */
    private void showRewardDialog() {
        ScratchGuideRewardDialogActivity.launch(this, getPath(), money, reward);
        tokenText.postDelayed(() -> {
            tokenText.setText(FloatFormatUtils.formatToken(reward));
            moneyText.setText(FloatFormatUtils.formatMoney(userInfoProvider.getMoney() + money) + getString(R.string.rmb));
        }, 2500);
    }

    /**
     * Static entry point to the private showRewardDialog for code that only holds the activity.
     */
    public  static  void triggerRewardDialog(GuideScratchCardActivity2 obj) {
        obj.showRewardDialog();
    }

    /**
     * Static accessors that expose the cover, card images 1, 3 and 5, and the frame array of a
     * given activity.
     */
    public static ScratchView getScratchCover(GuideScratchCardActivity2 obj) { return obj.scratchCover; }

    public  static ImageView getCardImage1(GuideScratchCardActivity2 obj) {
        return obj.cardImage1;
    }

    public  static  int[] getWinAnimFrames(GuideScratchCardActivity2 obj) {
        return obj.winAnimFrames;
    }

    public  static  ImageView getCardImage3(GuideScratchCardActivity2 obj) {
        return obj.cardImage3;
    }

    public  static  ImageView getCardImage5(GuideScratchCardActivity2 obj) {
        return obj.cardImage5;
    }
}
