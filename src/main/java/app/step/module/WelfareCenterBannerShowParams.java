package app.step.module;

import com.ralrobex.beltevio_api.bean.task.WelfareBean;
import com.beltevio.module_step.WelfareCenterActivity;

import java.util.HashMap;

/**
 * Show report of the welfare center banner; the same fields as WelfareCenterOperationsParams plus
 * the show action.
 */
public class WelfareCenterBannerShowParams extends HashMap<String, String> {

    public final WelfareCenterActivity activity;
    public final WelfareBean bean;

    public WelfareCenterBannerShowParams(WelfareCenterActivity activity, WelfareBean bean) {
        this.activity = activity;
        this.bean = bean;

        put("path", this.activity.getPath());
        put("slot_id", "operations");
        put("type", "大转盘抽豆");
        put("position", "1");
        put("title_value", this.bean.adBanner.title);
        put("info_value", this.bean.adBanner.info);
        put("Operationsid", this.bean.adBanner.adId);
        put("link", this.bean.adBanner.url);
        put("action", "100");
    }
}
