/*
 * Wraps a caller's AdCallback so that a list of ad handlers plays one after another. Each ad's
 * success or error fills the next empty slot of adResults and starts the next handler through
 * AdPreloader2.showAdFor, passing this same callback. When the last slot is filled, the recorded
 * results and the mode held in sceneId decide whether the caller gets onSuccess or onError. onShow
 * and onLoaded reach the caller at most once across the whole chain, while onAdClose and
 * onRewardVerify pass through for every ad.
 */
package app.ad.preload;

import android.app.Activity;
import android.text.TextUtils;

import ad.report.BaseAd;
import app.ad.callback.AdCallback;
import app.core2.util.LogUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激励视频广告回调链处理器
 * 实现广告链的顺序播放机制，当前面广告播放完成后自动播放下一个广告
 * 支持成功、关闭、奖励等多种回调的统一处理
 */
public class RewardChainCallback implements AdCallback {

    // 父级回调，所有广告链完成后回调此接口
    public final AdCallback adCallback;
    public final AdPreloader2 sceneCallback;
    // 广告总数量，用于判断广告链是否全部播完
    public final int adCount;
    // 广告执行结果记录数组，用于统计广告播放情况
    public final String[] adResults;
    // 广告处理器列表，按顺序存储待播放的广告
    public final List handlerList;
    // 当前Activity上下文，用于广告展示
    public final Activity activity;
    // 决定所有广告结束后结果的判定方式
    public final String sceneId;
    // 是否尚未回调展示，防止重复回调展示
    public final AtomicBoolean shownFlag;
    // 是否尚未回调加载完成，防止重复回调加载完成
    public final AtomicBoolean loadedFlag;

    /**
     * adResults needs at least adCount entries, all empty at the start, and handlerList needs at
     * least adCount items. The filled slots are the chain's only record of progress.
     */
    public RewardChainCallback(AdPreloader2 sceneCallback, AdCallback adCallback, int adCount, String[] adResults, List handlerList, Activity activity, String sceneId) {
        this.sceneCallback = sceneCallback;
        this.adCallback = adCallback;
        this.adCount = adCount;
        this.adResults = adResults;
        this.handlerList = handlerList;
        this.activity = activity;
        this.sceneId = sceneId;
        this.shownFlag = new AtomicBoolean(true);//未展示
        this.loadedFlag = new AtomicBoolean(true);//未加载
    }

    /**
     * 所有广告播放完成后的处理方法
     * 根据广告结果和判定方式决定最终的回调类型
     */
    private void onAllAdsFinished() {
        LogUtil.log(" ==== 所有广告播放完毕 " + Arrays.toString(adResults));
        boolean hasSuccess = true;
        List<String> resultList = Arrays.asList(adResults);
        // With results ["error","success"]: mode "1" fails because the first result is not
        // "success", mode "2" fails because an "error" is present, and mode "3" succeeds because a
        // "success" is present. Any other mode, including null, keeps the default and succeeds.
        if (TextUtils.equals("1", this.sceneId)) {
            // "1"：第一个广告成功才算成功
            hasSuccess = TextUtils.equals("success", adResults[0]);
        } else if (TextUtils.equals("2", this.sceneId)) {
            // "2"：任一失败即算失败
            hasSuccess = !resultList.contains("error");
        } else if (TextUtils.equals("3", this.sceneId)) {
            // "3"：无任何成功则算失败
            hasSuccess = resultList.contains("success");
        }
        if (hasSuccess) {
            adCallback.onSuccess();
        } else {
            adCallback.onError();
        }
    }

    @Override
    public void onAdClose() {
        adCallback.onAdClose();
    }

    @Override
    public void onError() {
        // 记录广告错误
        recordResult(false);
    }

    @Override
    public void onLoaded() {
        // 仅通知一次加载完成
        if (loadedFlag.compareAndSet(true, false)) {
            if (adCallback != null) {
                adCallback.onLoaded();
            }
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        adCallback.onRewardVerify(rewardVerify);
    }

    @Override
    public void onShow() {
        // 仅通知一次展示
        if (shownFlag.compareAndSet(true, false)) {
            adCallback.onShow();
        }
    }

    @Override
    public void onSuccess() {
        recordResult(true);
    }

    /**
     * 记录广告执行结果并控制广告链的下一步操作
     * @param isSuccess 当前广告是否播放成功
     */
    private void recordResult(boolean isSuccess) {
        // The first empty slot belongs to the ad that just finished, so results fill the slots in
        // order. Once all adCount slots are filled, further success or error calls change nothing.
        for (int i = 0; i < adCount; i++) {
            if (TextUtils.isEmpty(adResults[i])) {//第i个广告未播出
                adResults[i] = isSuccess ? "success" : "error";
                LogUtil.log(" ==== 广告展示结束 " + i + " " + adResults[i] + " " + Arrays.toString(adResults));
                if (i == adCount - 1) {//已经是最后一个广告，广告链展示完毕
                    onAllAdsFinished();
                } else {
                    // Advances to the next handler at i + 1; the following break ends the scan, so
                    // each result fills exactly one slot.
                    i++;
                    showFromIndex(i);
                }
                break;
            }
        }
    }

    /**
     * 从指定索引开始播放广告
     * @param index 要播放的广告索引
     */
    private void showFromIndex(int index) {
        // The loop body always breaks on its first pass, so only the handler at index is handled.
        // A missing or failed handler records an error through recordResult, which moves on to the
        // following index. A run of unusable handlers is therefore skipped recursively until one
        // is shown or the chain finishes.
        for (int i = index; i < adCount; i++) {
            BaseAd baseAdHandler = (BaseAd) handlerList.get(i);
            if (baseAdHandler == null) {
                // 广告处理器缺失，记为错误
                recordResult(false);
                break;
            }
            if (baseAdHandler.isFailed()) {
                // 广告已失败，记为错误
                recordResult(false);
            } else {
                sceneCallback.showAdFor(baseAdHandler, activity, this);
            }
            break;
        }
    }
}
