/*
 * Keeps the logged-in user's LoginInfoBean in a static cache and mirrors its eleven fields to the
 * global DAO under fixed string keys, so the session can be rebuilt once the cache is empty.
 * Saving sets the cache and then writes each key. Reading rebuilds the bean from those keys only
 * when the cache is null, and clearing empties the cache and removes every key. The three methods
 * must use the same key set, or a saved field would not come back or would outlive a logout.
 * userId is separate, and none of these methods touch it.
 */
package app.config2;

import app.db.DbManager;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;

/**
 * 存储用户信息.全局共用
 */
public class UserSession {

    public static String userId;

    public static LoginInfoBean loginInfo;

    /**
     * A null bean is stored and then throws NullPointerException at the first field read.
     */
    public static synchronized void saveLoginInfo(LoginInfoBean bean) {
        loginInfo = bean;
        DbManager.getGlobalDao().put("uid", loginInfo.uid);
        DbManager.getGlobalDao().put("nickname", loginInfo.nickname);
        DbManager.getGlobalDao().put("avatar", loginInfo.avatar);
        DbManager.getGlobalDao().put("sex", loginInfo.sex);
        DbManager.getGlobalDao().put("mobile", loginInfo.mobile);
        DbManager.getGlobalDao().put("authkey", loginInfo.authkey);
        DbManager.getGlobalDao().put("token", loginInfo.token);
        DbManager.getGlobalDao().put("needBind", loginInfo.needBind);
        DbManager.getGlobalDao().put("thirdId", loginInfo.thirdId);
        DbManager.getGlobalDao().put("isVisitor", loginInfo.isVisitor);
        DbManager.getGlobalDao().put("mallRole", loginInfo.mallRole);
    }

    public static synchronized LoginInfoBean getLoginInfo() {
        // Even with nothing saved, a new non-null bean is built from the DAO's results for absent
        // keys, so a null check cannot detect a logged-out state.
        if (loginInfo == null) {
            loginInfo = new LoginInfoBean();
            loginInfo.uid = DbManager.getGlobalDao().get("uid");
            loginInfo.nickname = DbManager.getGlobalDao().get("nickname");
            loginInfo.avatar = DbManager.getGlobalDao().get("avatar");
            loginInfo.sex = DbManager.getGlobalDao().get("sex");
            loginInfo.mobile = DbManager.getGlobalDao().get("mobile");
            loginInfo.authkey = DbManager.getGlobalDao().get("authkey");
            loginInfo.token = DbManager.getGlobalDao().get("token");
            loginInfo.needBind = DbManager.getGlobalDao().get("needBind");
            loginInfo.thirdId = DbManager.getGlobalDao().get("thirdId");
            loginInfo.isVisitor = DbManager.getGlobalDao().get("isVisitor");
            loginInfo.mallRole = DbManager.getGlobalDao().get("mallRole");
        }
        return loginInfo;
    }

    public static void clearLoginInfo() {
        loginInfo = null;
        DbManager.getGlobalDao().remove("uid");
        DbManager.getGlobalDao().remove("nickname");
        DbManager.getGlobalDao().remove("avatar");
        DbManager.getGlobalDao().remove("sex");
        DbManager.getGlobalDao().remove("mobile");
        DbManager.getGlobalDao().remove("authkey");
        DbManager.getGlobalDao().remove("token");
        DbManager.getGlobalDao().remove("needBind");
        DbManager.getGlobalDao().remove("thirdId");
        DbManager.getGlobalDao().remove("isVisitor");
        DbManager.getGlobalDao().remove("mallRole");
    }
}
