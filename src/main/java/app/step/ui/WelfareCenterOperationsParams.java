/*
 * Report parameters for the welfare center's operations banner. The entries come from
 * bean.adBanner, with a fixed type text and position "1"; WelfareCenterOperationsParams2 adds
 * action "100".
 */
package app.step.ui;

import com.ralrobex.beltevio_api.bean.task.WelfareBean;
import com.beltevio.module_step.WelfareCenterActivity;

import java.util.HashMap;

public class WelfareCenterOperationsParams extends HashMap<String, String> {

    public final WelfareCenterActivity activity;
    public final WelfareBean bean;

    public WelfareCenterOperationsParams(WelfareCenterActivity activity, WelfareBean bean) {
        this.activity = activity;
        this.bean = bean;

        put("path", this.activity.getPath());
        put("slot_id", "operations");
        put("type", "大转盘抽豆");
        put("position", "1");
        // bean.adBanner is read four times from here on, so a null banner throws
        // NullPointerException during construction.
        put("title_value", this.bean.adBanner.title);
        put("info_value", this.bean.adBanner.info);
        put("Operationsid", this.bean.adBanner.adId);
        put("link", this.bean.adBanner.url);
    }
}
