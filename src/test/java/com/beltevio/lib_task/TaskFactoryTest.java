package com.beltevio.lib_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.AppTaskBean;
import com.ralrobex.beltevio_api.bean.CustomProtocolBean;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.rxbus.RxEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** J31: a redirectapp:// link runs the router it names. */
@RunWith(RobolectricTestRunner.class)
public class TaskFactoryTest {

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static AppTaskBean.TaskData.Task task(String url) {
        AppTaskBean.TaskData.Task task = new AppTaskBean.TaskData.Task();
        task.url = url;
        return task;
    }

    @Test
    public void pageLinkRunsItsRouter() {
        List<RxEvent> events = new ArrayList<>();
        // Subscribed before finish so the posted event is caught, and disposed before the asserts
        // so no later event is counted.
        Disposable d = RxBus.getDefault().toObservable(RxEvent.class).subscribe(events::add);
        // the link as a web page hands it to the main screen
        CustomProtocolBean link = new CustomProtocolBean("web", task("redirectapp://page?router=new_walk&from=h5"));
        TaskFactory.create(link.task).finish(link.rurl);
        d.dispose();
        assertEquals(1, events.size());
        // The router value new_walk becomes the event id to_new_walk, and the event carries the
        // rurl passed to finish, "web".
        assertEquals("to_new_walk", events.get(0).getEventId());
        assertEquals("web", events.get(0).getObject());

        // The unknown host gives null rather than a task.
        assertNull(TaskFactory.create(task("redirectapp://unknown?router=x")));
    }
}
