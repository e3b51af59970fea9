/*
 * Declares each backend call as a Retrofit method returning an RxJava Observable. A request goes
 * out only when it is subscribed, and every new subscription sends it again, so a retry repeats
 * the call. Relative paths resolve against the Retrofit base URL. ApiHelper.toSubscribe checks ret
 * and code on answers that extend BaseBean. Methods returning plain BaseBean carry nothing else,
 * so reaching onNext is their whole result.
 */
package com.ralrobex.beltevio_api.net;

import com.ralrobex.beltevio_api.bean.ADPreloadConfig;
import com.ralrobex.beltevio_api.bean.AppCardBean;
import com.ralrobex.beltevio_api.bean.AppIndexBean;
import com.ralrobex.beltevio_api.bean.AppInitBean;
import com.ralrobex.beltevio_api.bean.CardRecordBean;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.beltevio_api.bean.MallRedirectBean;
import com.ralrobex.beltevio_api.bean.NewAppVersionBean;
import com.ralrobex.beltevio_api.bean.NoviceGuidanceBean;
import com.ralrobex.beltevio_api.bean.RequestConfigBean;
import com.ralrobex.beltevio_api.bean.ShareBean;
import com.ralrobex.beltevio_api.bean.SignBean;
import com.ralrobex.beltevio_api.bean.UpdateBean;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.WithdrawBean;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.bean.main.NoviceRedBagGetBean;
import com.ralrobex.beltevio_api.bean.round.RoundInfo;
import com.ralrobex.beltevio_api.bean.round.RoundStep;
import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;
import com.ralrobex.beltevio_api.bean.step.LoadWalkBean;
import com.ralrobex.beltevio_api.bean.step.StepRedoubleBean;
import com.ralrobex.beltevio_api.bean.main.GlobalFlatConf;
import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;
import com.ralrobex.beltevio_api.bean.step.StepCntBubbleBean;
import com.ralrobex.beltevio_api.bean.step.WalkRankBean;
import com.ralrobex.beltevio_api.bean.task.WelfareBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawIndexBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;
import com.ralrobex.beltevio_api.bean.welfare.RedoubleRecordBean;
import com.ralrobex.beltevio_api.bean.welfare.ToStayAwardBean;
import com.ralrobex.beltevio_api.bean.welfare.UnlockCardsAdBean;
import com.ralrobex.beltevio_api.bean.welfare.UnlockCardsBean;
import com.ralrobex.lib_common.base.BaseBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import okhttp3.MultipartBody;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.ralrobex.beltevio_api.bean.UserBean;

/**
 * The backend's endpoints: "api.php?c=controller&m=method". Calls without arguments are GETs;
 * the others POST the JSON of their parameters as the form field "text" (ApiHelper.getText).
 * NetWorkManager adds the common parameters and the signature to every call.
 */
public interface ApiService {

    // App_Init: start, config, update
    @GET("api.php?c=App_Init&m=appInit")
    Observable<AppInitBean> appInit();

    @GET("api.php?c=App_Init&m=update")
    Observable<UpdateBean> update();

    @GET("api.php?c=App_Init&m=newAppVersion")
    Observable<NewAppVersionBean> newAppVersion();

    /**
     * Parsed as one CommonLoadBean, whose parcelable parts can be handed to Intents one by one.
     */
    @GET("api.php?c=App_Init&m=commonLoad")
    Observable<CommonLoadBean> commonLoad();

    @GET("api.php?c=App_Init&m=adPreloadConfig")
    Observable<ADPreloadConfig> adPreloadConfig();

    @GET("api.php?c=App_Init&m=mallRedirect")
    Observable<MallRedirectBean> mallRedirect();

    // App_Novice: newcomer guide and red bag
    @GET("api.php?c=App_Novice&m=noviceGuidance")
    Observable<NoviceGuidanceBean> noviceGuidance();

    @GET("api.php?c=App_Novice&m=noviceRedBagGet")
    Observable<NoviceRedBagGetBean> noviceRedBagGet();

    @GET("api.php?c=App_Novice&m=noviceAward")
    Observable<BaseBean> noviceAward();

    @GET("api.php?c=App_Novice&m=passNoviceGuide")
    Observable<BaseBean> passNoviceGuide();

    // App_Sign: daily sign
    @GET("api.php?c=App_Sign&m=sign")
    Observable<SignBean> sign();

    @GET("api.php?c=App_Sign&m=dailySign")
    Observable<DailySignBean> dailySign();

    /**
     * Form-encoded: the body is text= followed by the url-encoded JSON, which ApiHelper.getText
     * builds with sorted keys. Retrofit drops a null text field. DailySignAwardBean is parcelable,
     * so the answer can be passed on in an Intent.
     */
    @FormUrlEncoded
    @POST("api.php?c=App_Sign&m=dailySignAward")
    Observable<DailySignAwardBean> dailySignAward(@Field("text") String text);

    // App_Card: scratch cards
    @GET("api.php?c=App_Card&m=appIndex")
    Observable<AppIndexBean> appIndex();

    @FormUrlEncoded
    @POST("api.php?c=App_Card&m=appCard")
    Observable<AppCardBean> appCard(@Field("text") String text);

    @FormUrlEncoded
    @POST("api.php?c=App_Card&m=cardRecord")
    Observable<CardRecordBean> cardRecord(@Field("text") String text);

    /**
     * RedoubleRecordBean is parcelable, so this answer can be passed on in an Intent as returned.
     */
    @FormUrlEncoded
    @POST("api.php?c=App_Card&m=redoubleRecord")
    Observable<RedoubleRecordBean> redoubleRecord(@Field("text") String text);

    /**
     * unlockCards and unlockCardsAd are separate calls with separate answers: a count here and a
     * scene id there.
     */
    @GET("api.php?c=App_Card&m=unlockCards")
    Observable<UnlockCardsBean> unlockCards();

    @FormUrlEncoded
    @POST("api.php?c=App_Card&m=taskReport")
    Observable<BaseBean> taskReport(@Field("text") String text);

    @GET("api.php?c=App_Card&m=unlockCardsAd")
    Observable<UnlockCardsAdBean> unlockCardsAd();

    @GET("api.php?c=App_Card&m=toStayAwardReceive")
    Observable<ToStayAwardBean> toStayAwardReceive();

    // App_Award
    @GET("api.php?c=App_Award&m=requestConfig")
    Observable<Response<RequestConfigBean>> requestConfig();

    /**
     * Posts JSON text and answers with only an award string beside the envelope.
     */
    @FormUrlEncoded
    @POST("api.php?c=App_Award&m=share")
    Observable<ShareBean> share(@Field("text") String text);

    // App_Round: turntable
    @GET("api.php?c=App_Round&m=roundInfo")
    Observable<RoundInfo> roundInfo();

    /**
     * roundStep, roundStepAll and roundStepDouble all answer RoundStep; only the last two take a
     * JSON text body.
     */
    @GET("api.php?c=App_Round&m=roundStep")
    Observable<RoundStep> roundStep();

    @FormUrlEncoded
    @POST("api.php?c=App_Round&m=roundStepAll")
    Observable<RoundStep> roundStepAll(@Field("text") String text);

    @FormUrlEncoded
    @POST("api.php?c=App_Round&m=roundStepDouble")
    Observable<RoundStep> roundStepDouble(@Field("text") String text);

    // App_Walk: steps and bubbles
    @GET("api.php?c=App_Walk&m=loadWalk")
    Observable<LoadWalkBean> loadWalk();

    /**
     * The stepCntBubble and bubbleReport answers are parcelable; bubbleToSpeed below returns only
     * the envelope.
     */
    @FormUrlEncoded
    @POST("api.php?c=App_Walk&m=stepCntBubble")
    Observable<StepCntBubbleBean> stepCntBubble(@Field("text") String text);

    @FormUrlEncoded
    @POST("api.php?c=App_Walk&m=bubbleReport")
    Observable<BubbleReportBean> bubbleReport(@Field("text") String text);

    @GET("api.php?c=App_Walk&m=bubbleToSpeed")
    Observable<BaseBean> bubbleToSpeed();

    @FormUrlEncoded
    @POST("api.php?c=App_Walk&m=walkRecord")
    Observable<BaseBean> walkRecord(@Field("text") String text);

    @GET("api.php?c=App_Walk&m=welfare")
    Observable<WelfareBean> welfare();

    @FormUrlEncoded
    @POST("api.php?c=App_Walk&m=stepRedouble")
    Observable<StepRedoubleBean> stepRedouble(@Field("text") String text);

    @GET("api.php?c=App_Walk&m=globalFloatConf")
    Observable<GlobalFlatConf> globalFloatConf();

    @GET("api.php?c=App_Walk&m=globalFloatReceive")
    Observable<GlobalFloatReceive> globalFloatReceive();

    // App_Rank: ranks (the H5 coin rank is c=App_Rank&m=coinRank)
    @GET("api.php?c=App_Rank&m=walkRank")
    Observable<WalkRankBean> walkRank();

    // App_Member: wallet, withdraw, account binding
    @GET("api.php?c=App_Member&m=walletIndex")
    Observable<WalletIndexBean> walletIndex();

    /**
     * Answers the same WalletIndexBean shape as walletIndex.
     */
    @GET("api.php?c=App_Member&m=walletIndex1")
    Observable<WalletIndexBean> walletIndex1();

    @GET("api.php?c=App_Member&m=dailyWithdrawIndex")
    Observable<WithdrawIndexBean> dailyWithdrawIndex();

    @GET("api.php?c=App_Member&m=dailyWithdrawGetCoin")
    Observable<WithdrawGetCoinBean> dailyWithdrawGetCoin();

    /**
     * Answers a single WithdrawProgressBean, the same type that WithdrawIndexBean lists, and equal
     * entries compare equal by value.
     */
    @GET("api.php?c=App_Member&m=dailyWithdrawGetProgress")
    Observable<WithdrawProgressBean> dailyWithdrawGetProgress();

    /**
     * WithdrawBean adds no fields, so the only outcome is whether the envelope passes.
     */
    @FormUrlEncoded
    @POST("api.php?c=App_Member&m=withdraw")
    Observable<WithdrawBean> withdraw(@Field("text") String text);

    @FormUrlEncoded
    @POST("api.php?c=App_Member&m=wBind")
    Observable<BaseBean> wBind(@Field("text") String text);

    @FormUrlEncoded
    @POST("api.php?c=App_Member&m=thirdBind")
    Observable<BaseBean> thirdBind(@Field("text") String text);

    // App_Ad: ad groups and ad reports
    @FormUrlEncoded
    @POST("api.php?c=App_Ad&m=getAdGroup")
    Observable<AdGroupBean> getAdGroup(@Field("text") String text);

    /**
     * lookAd and lookAdReport both post JSON text and return only the envelope.
     */
    @FormUrlEncoded
    @POST("api.php?c=App_Ad&m=lookAd")
    Observable<BaseBean> lookAd(@Field("text") String text);

    @FormUrlEncoded
    @POST("api.php?c=App_Ad&m=lookAdReport")
    Observable<BaseBean> lookAdReport(@Field("text") String text);

    // App_User: third-party and phone login, SMS codes, profile
    @FormUrlEncoded
    @POST("api.php?c=App_User&m=thirdLogin")
    Observable<Response<LoginInfoBean>> thirdLogin(@Field("text") String text);

    /** type "login" or "sendSms" sends a code to phone; type "bind" binds phone with code. */
    @FormUrlEncoded
    @POST("api.php?c=App_User&m=sendSms")
    Observable<BaseBean> sendSms(@Field("text") String text);

    /**
     * thirdLogin and phoneLogin wrap LoginInfoBean, which is not a BaseBean, in Response;
     * ApiHelper.checkResult checks a value only when it is a BaseBean.
     */
    @FormUrlEncoded
    @POST("api.php?c=App_User&m=phoneLogin")
    Observable<Response<LoginInfoBean>> phoneLogin(@Field("text") String text);

    @Multipart
    @POST("api.php?c=App_User&m=uploadHead")
    Observable<Response<UserBean>> uploadHead(@Part MultipartBody.Part head);

    /**
     * Answers a UserBean wrapped in Response, like uploadHead.
     */
    @FormUrlEncoded
    @POST("api.php?c=App_User&m=updateUserInfo")
    Observable<Response<UserBean>> updateUserInfo(@Field("text") String text);
}
