/*
 * Maps page router names to page router classes. On finish it builds the class matching the bean's
 * router by reflection, injects the same bean through its public setter, and calls that instance's
 * finish with the message.
 */
package com.beltevio.lib_task.router;

import com.beltevio.lib_task.TaskRouterBean;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 保存对应的路由操作，对应task router
 */
public class BasePageTaskRouter extends BaseTaskRouter {
    /**
     * 保存路由操作类
     */
    public static HashMap<String, Class<? extends BasePageTaskRouter>> taskRouterMap = new HashMap<>();

    static {
        // Five routes are registered when the class loads. A router string missing from this map,
        // or a null one, makes finish do nothing.
        taskRouterMap.put("index", PageCardTaskRouter.class); //原生主页
        taskRouterMap.put("tbk_index", PageTBKTaskRouter.class); //淘宝客
        taskRouterMap.put("free_buy", PageFreeBugTaskRouter.class); //免单跳转
        taskRouterMap.put("new_walk", PageNewTaskRouter.class);
        taskRouterMap.put("set_wallpaper", PageSetWallpaperRouter.class); //设置壁纸
    }

    @Override
    public void finish(String msg) {
        TaskRouterBean routerBean = getmTaskRouterBean();
        String router = routerBean.getRouter();
        Class actionClass = taskRouterMap.get(router);
        if (actionClass != null) {
            try {
                BasePageTaskRouter routerAction = (BasePageTaskRouter) actionClass.newInstance();
                // The bean is injected before finish runs so the new instance reads the same route
                // data. Failures in reflection or in the target's finish are caught and only
                // printed.
                Method setmTaskRouterMethod = actionClass.getMethod("setmTaskRouterBean", TaskRouterBean.class);
                setmTaskRouterMethod.invoke(routerAction, routerBean);
                routerAction.finish(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
