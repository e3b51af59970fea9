/*
 * Builds the page fragments for the main screen from a list of string keys. createFragments picks
 * one of two string-array resources depending on AppSwitches.isReviewGlobal(), hands each key to
 * fragmentFor, and keeps only the non-null results in array order. fragmentFor switches on the
 * PageKeys constants to one builder per key. Most builders pack rurl into a Bundle under RURL_KEY
 * and obtain the fragment from an ARouter path, while a few go through RouteNavigator or
 * WebViewFragment. Builders for switched-off features, and unknown keys, return null so that page
 * is left out.
 */
package main.core;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_base.base.WebViewFragment;
import com.ralrobex.module_main.R;

import app.core2.AppSwitches;
import app.router.RouteNavigator;
import app.config2.AppState;
import app.web.url.WebUrls;

import java.util.ArrayList;

/**
 * Holds no state and every member is static, so each call builds fresh fragment instances, and
 * calling createFragments twice yields two independent lists.
 */
public class FragmentFactory {

    /**
     * Argument key under which the Bundle-based builders pass rurl to the routed fragment; the
     * reading side must use the same string.
     */
    public static final String RURL_KEY = "rurl";

    /**
     * Routes to the walk page unconditionally, unlike newWalkFragment, which checks
     * AppSwitches.hasWalk() first. The cast is unchecked at compile time: a route whose target is
     * not a BaseFragment throws ClassCastException here, while a null from navigation() passes
     * through and is later dropped by createFragments.
     */
    public static BaseFragment walkFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_walk").with(bundle).navigation();
    }

    public static BaseFragment welfareFragment(String rurl) {
        // The comparison is written as "1".equals(...) so that a null card value counts as not
        // hidden instead of throwing; any value other than exactly "1" shows the page.
        if (!"1".equals(AppState.getHideModules().card)) {
            // The true flag is passed through to RouteNavigator unchanged, and the returned object
            // is cast to BaseFragment like the routed pages.
            return (BaseFragment) RouteNavigator.createWelfareFragment(rurl, true);
        }
        // Returning null is how a hidden module is left out of the page list.
        return null;
    }

    /**
     * Has no feature switch, and neither does newWifiFragment, which uses a separate route path;
     * if both keys appear in the same array, two wifi fragments are built.
     */
    public static BaseFragment wifiFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_wifi").with(bundle).navigation();
    }

    /**
     * Returns the fragments in the order of the resource array. An empty array gives an empty
     * list, and a key listed twice yields two separate fragment instances. Example: with the array
     * WELFARE, MINE, FOO and card set to "1", welfare returns null, MINE builds a fragment and FOO
     * hits the default branch, so the list has one entry.
     */
    public static ArrayList<BaseFragment> createFragments(Context context, String rurl) {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // The review flag only chooses which array is read. Keys from both arrays go through the
        // same fragmentFor switch, so each entry must exactly match a PageKeys string, case
        // included.
        for (String fragmentKey : context.getResources().getStringArray(AppSwitches.isReviewGlobal() ? R.array.fragment_page_config_review : R.array.fragment_page_config)) {
            BaseFragment fragment = fragmentFor(fragmentKey, rurl);
            // Null results come from disabled features, unknown keys or a null navigation result;
            // skipping them means the returned list never holds null.
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * Unlike the routed pages, this builds a web page directly: the URL from
     * WebUrls.getIdiomUrl(true) is handed to WebViewFragment.create together with the tag "idiom"
     * and rurl.
     */
    public static BaseFragment idiomFragment(String rurl) {
        // The switch is checked before the URL is built, so getIdiomUrl is not called when the
        // feature is off.
        if (!AppSwitches.hasIdiom()) return null;
        String idiomUrl = WebUrls.getIdiomUrl(true);
        return WebViewFragment.create(idiomUrl, "idiom", rurl);
    }

    /**
     * Routes into the common_ad module and checks no switch, so this page depends only on its key
     * being listed.
     */
    public static BaseFragment ksVideoFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/common_ad/fragment_ks_video").with(bundle).navigation();
    }

    public static BaseFragment luckDrawFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/lock_draw/fragment_luck_draw").with(bundle).navigation();
    }

    /**
     * A new Bundle is built on every call, so no two fragments share one arguments object.
     */
    public static BaseFragment mineFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wallet/fragment_mine").with(bundle).navigation();

    }

    /**
     * Gated version of the walk page on a different route path. It returns null when
     * AppSwitches.hasWalk() is false, so the key drops out of the list.
     */
    public static BaseFragment newWalkFragment(String rurl) {
        if(!AppSwitches.hasWalk()) return null;
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_walk2").with(bundle).navigation();
    }

    public static BaseFragment newWifiFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_wifi2").with(bundle).navigation();
    }

    public static BaseFragment reviewFoodFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/lock_draw/fragment_review_food").with(bundle).navigation();
    }

    public static BaseFragment reviewHealthyFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_healthy").with(bundle).navigation();
    }

    public static BaseFragment reviewMeditationFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_meditation").with(bundle).navigation();
    }

    public static BaseFragment reviewMineFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wallet/fragment_review_mine").with(bundle).navigation();
    }

    public static BaseFragment reviewMine2Fragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wallet/fragment_review_mine2").with(bundle).navigation();
    }

    public static BaseFragment reviewPunchInFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_punch_in").with(bundle).navigation();
    }

    public static BaseFragment reviewTossCoinFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/lock_draw/fragment_review_toss_coin").with(bundle).navigation();
    }

    public static BaseFragment reviewTrafficFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_review_traffic").with(bundle).navigation();
    }

    public static BaseFragment reviewTurntableFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/lock_draw/fragment_review_turntable").with(bundle).navigation();
    }

    public static BaseFragment reviewWalkFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_walk").with(bundle).navigation();
    }

    public static BaseFragment reviewWalkGoalFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_walk_goal").with(bundle).navigation();
    }

    public static BaseFragment reviewWalkGoal2Fragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_walk_goal2").with(bundle).navigation();
    }

    public static BaseFragment reviewWalkRankFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_walk_rank").with(bundle).navigation();
    }

    public static BaseFragment reviewWalkRecordFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_walk_record").with(bundle).navigation();
    }

    public static BaseFragment reviewWeightRecordFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/step/fragment_review_weight_record").with(bundle).navigation();
    }

    public static BaseFragment reviewWifiFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_review_wifi").with(bundle).navigation();
    }

    public static BaseFragment reviewWifiNewFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_review_wifi_new").with(bundle).navigation();
    }
    public static BaseFragment reviewWifiTestFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/wifi/fragment_review_wifi_test").with(bundle).navigation();
    }

    /**
     * Returns null when AppSwitches.hasTurntable() is false. Otherwise RouteNavigator builds the
     * fragment, with the same true flag the welfare builder passes.
     */
    public static BaseFragment turntableFragment(String rurl) {
        if(!AppSwitches.hasTurntable()) return null;
        return (BaseFragment) RouteNavigator.createTurntableFragment(rurl, true);
    }

    /**
     * Maps one page key to its builder; unknown keys return null rather than throwing. Switching
     * on a String compares with equals, so matching is case-sensitive, and a null key throws
     * NullPointerException before any case is tried. Adding a page needs a PageKeys constant, a
     * builder and a case here, plus the key in a resource array for createFragments to pick it up.
     */
    public static BaseFragment fragmentFor(String fragmentKey, String rurl) {
        switch (fragmentKey) {
            case PageKeys.WELFARE:
                return welfareFragment(rurl);
            case PageKeys.WALK:
                return walkFragment(rurl);
            case PageKeys.NEW_WALK:
                return newWalkFragment(rurl);
            case PageKeys.TURNTABLE:
                return turntableFragment(rurl);
            case PageKeys.MINE:
                return mineFragment(rurl);
            case PageKeys.IDIOM:
                return idiomFragment(rurl);
            case PageKeys.WIFI:
                return wifiFragment(rurl);
            case PageKeys.NEW_WIFI:
                return newWifiFragment(rurl);
            case PageKeys.REVIEW_WALK:
                return reviewWalkFragment(rurl);
            case PageKeys.REVIEW_WALK_RECORD:
                return reviewWalkRecordFragment(rurl);
            case PageKeys.REVIEW_WEIGHT_RECORD:
                return reviewWeightRecordFragment(rurl);
            case PageKeys.REVIEW_MINE:
                return reviewMineFragment(rurl);
            case PageKeys.REVIEW_WIFI:
                return reviewWifiFragment(rurl);
            case PageKeys.REVIEW_WIFI_NEW:
                return reviewWifiNewFragment(rurl);
            case PageKeys.REVIEW_TRAFFIC:
                return reviewTrafficFragment(rurl);
            case PageKeys.REVIEW_WIFI_TEST:
                return reviewWifiTestFragment(rurl);
            case PageKeys.BD_FLOW:
                return bdFlowFragment(rurl);
            case PageKeys.KS_VIDEO:
                return ksVideoFragment(rurl);
            case PageKeys.REVIEW_PUNCH_IN:
                return reviewPunchInFragment(rurl);
            case PageKeys.REVIEW_HEALTHY:
                return reviewHealthyFragment(rurl);
            case PageKeys.REVIEW_MEDITATION:
                return reviewMeditationFragment(rurl);
            case PageKeys.REVIEW_MINE2:
                return reviewMine2Fragment(rurl);
            case PageKeys.REVIEW_WALK_GOAL:
                return reviewWalkGoalFragment(rurl);
            case PageKeys.REVIEW_WALK_RANK:
                return reviewWalkRankFragment(rurl);
            case PageKeys.REVIEW_WALK_GOAL2:
                return reviewWalkGoal2Fragment(rurl);
            case PageKeys.LUCK_DRAW:
                return luckDrawFragment(rurl);
            case PageKeys.REVIEW_FOOD:
                return reviewFoodFragment(rurl);
            case PageKeys.REVIEW_TOSS_COIN:
                return reviewTossCoinFragment(rurl);
            case PageKeys.REVIEW_TURNTABLE:
                return reviewTurntableFragment(rurl);
            // Covers keys with no builder, which createFragments treats the same as a disabled
            // page.
            default:
                return null;
        }
    }

    /**
     * Routes into the common_ad module like ksVideoFragment and checks no switch, so the page
     * shows whenever its key is in the array.
     */
    public static BaseFragment bdFlowFragment(String rurl) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        return (BaseFragment) ARouter.getInstance().build("/common_ad/fragment_bd_flow").with(bundle).navigation();
    }

    /**
     * String constants used as case labels in fragmentFor. Java requires compile-time constants
     * for case labels, and these values are the exact texts expected in the page config arrays.
     */
    static class PageKeys {

        public static final String WELFARE = "WELFARE";
        public static final String WALK = "WALK";
        public static final String NEW_WALK = "NEW_WALK";
        public static final String TURNTABLE = "TURNTABLE";
        public static final String MINE = "MINE";
        public static final String IDIOM = "IDIOM";
        public static final String WIFI = "WIFI";
        public static final String NEW_WIFI = "NEW_WIFI";
        public static final String BD_FLOW = "BD_FLOW";
        public static final String KS_VIDEO = "KS_VIDEO";

        /**
         * LUCK_DRAW routes under the lock_draw path group, the same group as the review food,
         * toss-coin and turntable pages.
         */
        public static final String LUCK_DRAW = "LUCK_DRAW";

        /**
         * The review keys map to builders with no feature switch, so each one always triggers an
         * ARouter navigation.
         */
        public static final String REVIEW_WALK = "REVIEW_WALK";
        public static final String REVIEW_WALK_RECORD = "REVIEW_WALK_RECORD";
        public static final String REVIEW_WEIGHT_RECORD = "REVIEW_WEIGHT_RECORD";
        public static final String REVIEW_MINE = "REVIEW_MINE";
        public static final String REVIEW_WIFI = "REVIEW_WIFI";
        public static final String REVIEW_WIFI_NEW = "REVIEW_WIFI_NEW";
        public static final String REVIEW_TRAFFIC = "REVIEW_TRAFFIC";
        public static final String REVIEW_WIFI_TEST = "REVIEW_WIFI_TEST";
        public static final String REVIEW_PUNCH_IN = "REVIEW_PUNCH_IN";
        public static final String REVIEW_HEALTHY = "REVIEW_HEALTHY";
        public static final String REVIEW_MEDITATION = "REVIEW_MEDITATION";
        public static final String REVIEW_MINE2 = "REVIEW_MINE2";

        public static final String REVIEW_WALK_GOAL = "REVIEW_WALK_GOAL";
        public static final String REVIEW_WALK_RANK = "REVIEW_WALK_RANK";
        public static final String REVIEW_WALK_GOAL2 = "REVIEW_WALK_GOAL2";

        public static final String REVIEW_FOOD = "REVIEW_FOOD";
        public static final String REVIEW_TOSS_COIN = "REVIEW_TOSS_COIN";
        public static final String REVIEW_TURNTABLE = "REVIEW_TURNTABLE";

        public PageKeys() {}
    }
}
