/*
 * Base adapter that tells StatusLayoutManager which loading, retry and empty views to use, then
 * receives the built views so it can bind events. Each state can be given as a layout id or as a
 * ready View. The defaults give neither, so subclasses override only the getters they need, and
 * they must implement setRetryView.
 */
package app.ui.status;

import android.view.View;

public abstract class StatusAdapter {

    /**
     * 有没有加载中View
     */
    public boolean hasLoading() {
        // True when either a layout id other than NO_LAYOUT or a non-null view is supplied; when
        // both are present, the manager uses the layout id.
        return getLoadingLayoutId() != StatusLayoutManager.NO_LAYOUT || getLoadingView() != null;
    }

    /**
     * 有没有错误View
     */
    public boolean hasRetry() {
        return getRetryLayoutId() != StatusLayoutManager.NO_LAYOUT || getRetryView() != null;
    }

    /**
     * 有没有无内容View
     */
    public boolean hasEmpty() {
        return getEmptyLayoutId() != StatusLayoutManager.NO_LAYOUT || getEmptyView() != null;
    }

    /**
     * 获取加载中界面的layoutId，如果没有layoutId则返回NO_LAYOUT
     */
    public int getLoadingLayoutId() {
        return StatusLayoutManager.NO_LAYOUT;
    }

    /**
     * 获取加载中界面View，如果没有View则返回null
     */
    public View getLoadingView() {
        return null;
    }

    /**
     * 获取点击重试界面的layoutId，如果没有layoutId则返回NO_LAYOUT
     */
    public int getRetryLayoutId() {
        return StatusLayoutManager.NO_LAYOUT;
    }

    /**
     * 获取点击重试界面view，如果没有view则返回null
     */
    public View getRetryView() {
        return null;
    }


    /**
     * 获取无内容界面的layoutId，如果没有layoutId则返回NO_LAYOUT
     */
    public int getEmptyLayoutId() {
        return StatusLayoutManager.NO_LAYOUT;
    }

    /**
     * 获取无内容界面View，如果没有View则返回null
     */
    public View getEmptyView() {
        return null;
    }


    /**
     * 绑定事件，如点击事件等
     *
     * @param view
     */
    public abstract void setRetryView(View view);

    /**
     * 绑定事件，如点击事件等
     *
     * @param view
     */
    public void setEmptyView(View view) {

    }

    /**
     * 绑定事件，如点击事件等
     *
     * @param view
     */
    public void setLoadingView(View view) {

    }

}
