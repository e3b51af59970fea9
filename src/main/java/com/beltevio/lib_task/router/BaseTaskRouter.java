/*
 * The base for routers that TaskFactory builds; it only stores the TaskRouterBean and leaves
 * finish to subclasses.
 */
package com.beltevio.lib_task.router;

import com.beltevio.lib_task.ITaskRouter;
import com.beltevio.lib_task.TaskRouterBean;

/**
 * A task router that acts on a parsed task link (set before finish runs).
 */
public abstract class BaseTaskRouter implements ITaskRouter {
    /**
     * Null until set; TaskFactory sets it right after it builds a page or bind router.
     */
    private TaskRouterBean mTaskRouterBean;

    public TaskRouterBean getmTaskRouterBean() {
        return mTaskRouterBean;
    }

    public void setmTaskRouterBean(TaskRouterBean taskRouterBean) {
        this.mTaskRouterBean = taskRouterBean;
    }
}
