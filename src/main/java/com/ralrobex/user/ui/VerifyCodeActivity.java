/*
 * Verification code screen serving two flows picked by the isLogin extra: signing in with a phone
 * number, or binding one to the current account. A completed code goes to the verify presenter's
 * login call or to the SMS presenter with type bind. The resend button splits the same way,
 * between the resend presenter and the SMS presenter. A 60 second resend cooldown is kept across
 * screen openings through AppState.lastRequestTime, which each successful send refreshes. Clicks
 * on resend, a successful login and back presses are sent to the report service.
 */
package com.ralrobex.user.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.user.R;
import com.ralrobex.user.ui.widget.VerifyCodeView;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.provider.lib_provider.push.PushProvider;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.RouteNavigator;
import app.core2.util.ToastUtil;
import app.config2.AppState;
import app.config2.UserSession;
import app.core.user.UserInfoHolder;
import app.core.user.contract.ResendCodeContract;
import app.core.user.contract.SmsContract;
import app.core.user.contract.VerifyCodeContract;
import app.core.user.presenter.ResendCodePresenterImpl;
import app.core.user.presenter.SmsPresenterImpl;
import app.core.user.presenter.VerifyCodePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/user/verify_code_activity")
public class VerifyCodeActivity extends BaseActivity implements ResendCodeContract.ResendCodeView, VerifyCodeContract.VerifyCodeView, SmsContract.SmsView {
    public String phone;
    public boolean isLogin;
    public TextView retryView;
    public VerifyCodeContract.VerifyCodePresenter verifyPresenter;
    public ResendCodeContract.ResendCodePresenter resendPresenter;
    public SmsContract.SmsPresenter smsPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public String getPath() {
        // Report path for this screen. isLogin is only read in initView, so before that this
        // returns the bind path.
        return isLogin ? "login.idcode" : "bdphone.idcode";
    }

    @Override
    public List initPresenter() {
        verifyPresenter = new VerifyCodePresenterImpl();
        resendPresenter = new ResendCodePresenterImpl();
        smsPresenter = new SmsPresenterImpl();
        return Arrays.asList(verifyPresenter, resendPresenter, smsPresenter);
    }

    @Override
    public void initView() {
        // The toolbar's back arrow goes through onBackPressed so that it is reported too.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());


        // The phone extra is shown as received and may contain spaces; the spaces are stripped
        // before each request.
        phone = getIntent().getStringExtra("phone");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        ((TextView) findViewById(R.id.tv_trip2)).setText(
                String.format(getText(R.string.verify_code_has_been_sent).toString(), phone)
        );

        ((VerifyCodeView) findViewById(R.id.verifyCodeView)).setOnCodeFinishListener(this::submitCode);
        retryView = (TextView) findViewById(R.id.tv_retry);
        retryView.setOnClickListener(this::onResendClick);



        // Remaining cooldown from the last request time. For example, a request 45 s ago gives
        // seconds 45 and a 15 s countdown, while 60 s or more gives 0 and the retry button is
        // usable at once.
        long seconds = (System.currentTimeMillis() - AppState.lastRequestTime) / 1000L;
        int duration = seconds < 60L ? (int) (60L - seconds) : 0;
        startCountdown(retryView, duration);
    }

    private void onResendClick(View v) {
        Map<String, String> param = new HashMap<>();
        param.put("path", "idcode");
        param.put("slot_id", "resend");
        param.put("loginpf", "1");
        ReportServiceProvider service = (ReportServiceProvider) RouteNavigator.navigateTo("/report/reportservice");
        service.reportClick(param);
        if (isLogin) {
            resendPresenter.resendCode(phone.replace(" ", ""));
        } else {
            // Outside login, resending goes through the SMS presenter with type sendSms and an
            // empty code.
            smsPresenter.sendSms(phone.replace(" ", ""), "sendSms", "", "1");
        }
    }

    private void submitCode(String code) {
        /**
         * 去掉手机号中的空格
         */
        String phone = this.phone.replace(" ", "");
        // The dialog is hidden by the failure callbacks and by onBindSuccess; on login success the
        // screen finishes instead.
        LoadingDialog.show(getSupportFragmentManager());
        if (isLogin) {
            verifyPresenter.login(phone, code);
        } else {
            // Binding uses the same SMS call, here with type bind and the entered code.
            smsPresenter.sendSms(this.phone.replace(" ", ""), "bind", code, "1");
        }
    }

    /**
     * Non-TextView views are skipped, since the label has to be rewritten on each tick.
     */
    private void startCountdown(View view, int seconds) {
        if (!(view instanceof TextView)) {
            return;
        }

        view.setEnabled(false);
        // intervalRange emits 0 to seconds-1 with no initial delay, so 60 shows 59s at once and
        // counts down to 0s. A count of 0 emits nothing and completes at once, which re-enables
        // the view with the plain retry text.
        addDisposable(Observable.intervalRange(0L, seconds, 0L, 1000L,
                TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) aLong -> {
                    ((TextView) view).setText(String.format(getString(R.string.retry), " " + (seconds - aLong - 1) + "s"));
                })
                .doOnComplete(() -> {
                    view.setEnabled(true);
                    ((TextView) view).setText(String.format(getString(R.string.retry), ""));
                })
                .subscribe());
    }

    @Override
    public void onVerifyLoginSuccess(LoginInfoBean loginInfo) {
        Map<String, String> param = new HashMap<>();
        param.put("path", "idcode");
        param.put("slot_id", "login");
        param.put("loginpf", "1");
        ReportServiceProvider service = (ReportServiceProvider) RouteNavigator.navigateTo("/report/reportservice");
        service.reportClick(param);

        PushProvider pushProvider = (PushProvider) RouteNavigator.navigateTo("/um/umservice");
        // The push service is bound to the uid before the session is stored and the main screen
        // opens.
        pushProvider.bindUid(String.valueOf(loginInfo.uid));

        UserSession.saveLoginInfo(loginInfo);
        // As after the WeChat login, the main screen starts again with the logged-in user.
        RouteNavigator.openMainActivity(getPath());
        // RESULT_OK tells the caller that the login finished here.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSmsSent() {
        // Restarts the shared cooldown clock so that reopening this screen resumes the countdown.
        AppState.lastRequestTime = System.currentTimeMillis();
        startCountdown(retryView, 60);
    }

    @Override
    public void onBindFailed(String msg) {
        ToastUtil.show(msg);
        LoadingDialog.hide();
    }

    @Override
    public void onVerifyFailed(String msg) {
        ToastUtil.show(msg);
        LoadingDialog.hide();
    }

    @Override
    public void onSmsError(Throwable e) {
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onBindSuccess() {
        // The held profile takes the phone as received, spaces included, unlike the value sent in
        // the bind request.
        UserInfoHolder.get().mobile = phone;
        setResult(RESULT_OK);
        finish();
        LoadingDialog.hide();
        ToastUtil.show(getString(R.string.bind_success));
    }

    @Override
    public void onSendCodeFailed(String s) {
        ToastUtil.show(s);
    }

    @Override
    public void onCodeSent() {
        // Same cooldown reset as onSmsSent, for the login resend path.
        AppState.lastRequestTime = System.currentTimeMillis();
        startCountdown(retryView, 60);
    }

    @Override
    public void onBackPressed() {
        Map<String, String> param = new HashMap<>();
        param.put("path", "idcode");
        param.put("slot_id", "back");
        param.put("loginpf", "1");
        ReportServiceProvider service = (ReportServiceProvider) RouteNavigator.navigateTo("/report/reportservice");
        service.reportClick(param);
        super.onBackPressed();
    }
}
