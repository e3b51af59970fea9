/*
 * Handles main pager page changes. It syncs the bottom tab bar, reports a click with
 * GlobalBuoyStatParams, bumps the activity's switch counter and, when configured, shows an ad.
 * Scroll callbacks do nothing.
 */
package analytics.events;

import android.support.v4.view.ViewPager;

import com.ralrobex.module_main.ui.MainActivity;

import app.router.ServiceProviders;
import app.core2.util.LogUtil;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.getTabLayout(activity).setCurrentTab(position);
        activity.reportService.reportClick(new GlobalBuoyStatParams(this));
        // The counter is bumped before the check below, so the check sees the new count: with
        // times 3 and a counter of 2, this switch makes it 3, and 3 % 3 == 0 shows the ad.
        MainActivity.incrementCounter(activity);
        // show the configured ad every "times" tab switches
        if (MainActivity.getCommonLoadBean(activity) != null
                && MainActivity.getCommonLoadBean(activity).switch_home_alert != null
                && "1".equals(MainActivity.getCommonLoadBean(activity).switch_home_alert.fire)
                && MainActivity.getCounter(activity) % MainActivity.getCommonLoadBean(activity).switch_home_alert.times == 0) {
            // Fires only when the load bean and its switch_home_alert exist and fire is exactly
            // "1"; the ad callback is a MainTabAdListener.
            ServiceProviders.getCommonAdProvider().showAd(
                    MainActivity.getCommonLoadBean(activity).switch_home_alert.sceneId,
                    activity,
                    new MainTabAdListener(this));
        }
        LogUtil.log(" MainActivity Tab栏切换 ==== " + position + "  " + MainActivity.getCounter(activity));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
