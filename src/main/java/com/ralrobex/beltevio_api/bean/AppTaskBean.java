/*
 * Nested holder for a task list and a list of task progress entries, with no logic of its own. The
 * int flags in TaskProgress read 0 when the answer leaves them out.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class AppTaskBean extends BaseBean {
    public TaskData data;
    public List<TaskProgress> taskActive;

    public static class TaskData {
        public List<Task> list;

        /**
         * CustomProtocolBean also carries this Task next to its rurl.
         */
        public static class Task {
            public String id;
            public String title;
            public String url;
            public String type;
            public String router;
        }
    }

    public static class TaskProgress {
        public int isCanReceive;
        public int isReceive;
        public String reward;
        public String img;
    }
}
