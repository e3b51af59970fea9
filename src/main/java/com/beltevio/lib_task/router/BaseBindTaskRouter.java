/*
 * Looks up the bean's router string in a static registry of bind-router classes, creates the
 * matching class by reflection, gives it the same bean and forwards the message to its finish. An
 * unknown route does nothing.
 */
package com.beltevio.lib_task.router;

import com.beltevio.lib_task.TaskRouterBean;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BaseBindTaskRouter extends BaseTaskRouter {
    /**
     * 保存路由操作类
     */
    public static HashMap<String, Class<? extends BaseBindTaskRouter>> taskRouterMap = new HashMap<>();

    @Override
    public void finish(String msg) {
        TaskRouterBean routerBean = getmTaskRouterBean();
        String router = routerBean.getRouter();
        Class actionClass = taskRouterMap.get(router);
        if (actionClass != null) {
            try {
                // newInstance needs a public no-argument constructor. Any Exception from
                // reflection or from the target's finish is caught and only printed.
                BaseBindTaskRouter routerAction = (BaseBindTaskRouter) actionClass.newInstance();
                Method setmTaskRouterMethod = actionClass.getMethod("setmTaskRouterBean", TaskRouterBean.class);
                setmTaskRouterMethod.invoke(routerAction, routerBean);
                routerAction.finish(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
