/*
 * Static handlers for AppTaskContract.View results. Four of them write a line through LogUtil: app
 * task success, task reward success, app task error and task reward error. The other eight have
 * empty bodies, and none of the handlers uses the view passed in.
 */
package app.task.callback;

import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.beltevio_api.bean.AppTaskBean;
import com.ralrobex.beltevio_api.bean.GameTaskBean;
import com.ralrobex.beltevio_api.bean.ReceiveTaskRewardBean;
import com.beltevio.lib_task.contract.AppTaskContract;

import app.core2.util.LogUtil;

/**
 * 第三方App任务 代理处理回调
 */
public final class AppTaskCallbacks {

    // 获取第三方App任务列表
    public static void onAppTaskSuccess(AppTaskContract.View view, AppTaskBean appTaskBean) {
        LogUtil.log("app task success");
    }

    /**
     * Commit, game task, submit and refresh results all arrive and are dropped without effect.
     */
    public static void onCommitSuccess(AppTaskContract.View view, BaseBean baseBean) {
    }

    public static void onGameTaskSuccess(AppTaskContract.View view, GameTaskBean gameTaskBean) {

    }

    public static void onSubmitSuccess(AppTaskContract.View view, BaseBean baseBean) {

    }

    public static void onSubmitError(AppTaskContract.View view, String message) {

    }

    public static void onRefreshSuccess(AppTaskContract.View view, BaseBean baseBean) {

    }

    public static void onRefreshError(AppTaskContract.View view, String message) {

    }

    public static void onReceiveTaskRewardSuccess(AppTaskContract.View view, ReceiveTaskRewardBean receiveTaskRewardBean) {
        LogUtil.log("receiver task reward success");

    }

    public static void onAppTaskError(AppTaskContract.View view, String message) {
        // String concatenation turns a null message into the text "null", so the line is still
        // logged.
        LogUtil.log("app task error " + message);
    }

    /**
     * Only this empty handler silences the empty-method inspection; the other empty ones have no
     * annotation.
     */
    @SuppressWarnings("EmptyMethod")
    public static void onLoadError(AppTaskContract.View view, String message) {

    }

    public static void onReceiveTaskRewardError(AppTaskContract.View view, String message) {
        // The message is appended after a space; an empty message leaves only the prefix and
        // trailing space.
        LogUtil.log("receive task reward error " + message);
    }

    public static void onOtherError(AppTaskContract.View view, String message) {

    }
}
