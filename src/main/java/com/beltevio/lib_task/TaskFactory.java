/*
 * Parses the task url with Uri and builds the matching router. The query parameters are handed to
 * page and bind routers in a TaskRouterBean.
 */
package com.beltevio.lib_task;

import android.net.Uri;
import android.text.TextUtils;

import com.beltevio.lib_task.router.BaseBindTaskRouter;
import com.beltevio.lib_task.router.BasePageTaskRouter;
import com.beltevio.lib_task.router.BaseTaskRouter;
import com.beltevio.lib_task.router.WebTaskRouterImp;
import com.ralrobex.beltevio_api.bean.AppTaskBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a task link into its router. "redirectapp://page?router=KEY" opens a native page,
 * "redirectapp://bind?router=KEY" runs a bind action, "redirectapp://web?url=URL" and plain
 * http(s) or APK links go to the web router. A link without a router parameter falls back to the
 * task's own type and router fields. Unknown links give null.
 */
public class TaskFactory {
    public static final String SCHEME = "redirectapp";

    public static ITaskRouter create(AppTaskBean.TaskData.Task task) {
        // A null task or an empty url gives null, the same as an unknown link.
        if (task == null || TextUtils.isEmpty(task.url)) {
            return null;
        }
        Uri uri = Uri.parse(task.url);
        // Any other scheme, such as https, and a url with no scheme at all (null here) go to the
        // web router unchanged.
        if (!SCHEME.equals(uri.getScheme())) {
            return new WebTaskRouterImp(task.url);
        }
        String type = uri.getHost();
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns the first value, so a repeated name keeps only its first
            // value.
            params.put(name, uri.getQueryParameter(name));
        }
        String router = params.get("router");
        if (TextUtils.isEmpty(type)) type = task.type;
        if (TextUtils.isEmpty(router)) router = task.router;
        BaseTaskRouter taskRouter;
        if ("page".equals(type)) {
            taskRouter = new BasePageTaskRouter();
        } else if ("bind".equals(type)) {
            taskRouter = new BaseBindTaskRouter();
        } else if ("web".equals(type) && !TextUtils.isEmpty(params.get("url"))) {
            return new WebTaskRouterImp(params.get("url"));
        } else {
            return null;
        }
        // The full parameter map goes with the bean, router included, and TaskFactory sets it
        // right after construction.
        taskRouter.setmTaskRouterBean(new TaskRouterBean(type, router, params));
        return taskRouter;
    }
}
