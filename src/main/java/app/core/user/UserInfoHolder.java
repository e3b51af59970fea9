/*
 * Caches the user in a static field and loads it lazily from the global table as Gson JSON. Every
 * save replaces the cache and writes the JSON back, so the next get, even after a restart, sees
 * it.
 */
package app.core.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.UserBean;

import app.db.DbManager;

/**
 * The current user's profile and balances as the backend last sent them, kept in memory and in the
 * global table (key "user_info") so it survives a restart. get() never returns null: before any
 * save it is an empty user.
 */
public class UserInfoHolder {
    public static final String KEY = "user_info";

    private static UserBean user;

    public static synchronized UserBean get() {
        if (user == null) {
            String json = null;
            try {
                // Any runtime failure reading the table leaves json null, so the user starts
                // empty.
                json = DbManager.getGlobalDao().get(KEY);
            } catch (RuntimeException e) {
                // no database in this process
            }
            // A blank record, or JSON that parses to null, gives an empty UserBean; the result is
            // cached, so the table is read once per process until a save.
            user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserBean.class);
            if (user == null) user = new UserBean();
        }
        return user;
    }

    public static synchronized void save(UserBean bean) {
        // A null bean is ignored, so the cached and stored user stay as they were.
        if (bean == null) return;
        user = bean;
        DbManager.getGlobalDao().put(KEY, new Gson().toJson(bean));
    }
}
