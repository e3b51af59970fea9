/*
 * An immutable holder for a parsed link, built by TaskFactory and kept by BaseTaskRouter. The
 * params map is stored as given, not copied.
 */
package com.beltevio.lib_task;

import java.util.Map;

/**
 * A parsed task link: its kind (page, bind, web), the router key and the link's other parameters.
 */
public class TaskRouterBean {
    private final String type;
    private final String router;
    /**
     * Holds every query parameter, so a router key that came from the link is also here under
     * "router".
     */
    private final Map<String, String> params;

    public TaskRouterBean(String type, String router, Map<String, String> params) {
        this.type = type;
        this.router = router;
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public String getRouter() {
        return router;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
