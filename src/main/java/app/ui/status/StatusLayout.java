/*
 * Keeps a page's content, loading, retry and empty views as children of one FrameLayout. The
 * setters remove the previous view of the same kind and add the new one; the three status views
 * are hidden when they are added. The show calls post their task objects to the view's queue, and
 * the static accessors let code outside the instance read the private views.
 */
package app.ui.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a page's content and its loading, retry and empty views; exactly one of them is shown.
 * The show* calls switch on the next frame (Show*Task).
 */
public class StatusLayout extends FrameLayout {
    private View contentView;
    private View loadingView;
    private View retryView;
    private View emptyView;

    public StatusLayout(Context context) {
        super(context);
    }

    /**
     * The given child becomes VISIBLE and every other child GONE; a view that is not a child, or
     * null, hides all of them.
     */
    public static void showView(StatusLayout layout, View view) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
    }

    public static View contentViewOf(StatusLayout layout) { return layout.contentView; }

    public static View loadingViewOf(StatusLayout layout) { return layout.loadingView; }

    public static View retryViewOf(StatusLayout layout) { return layout.retryView; }

    public static View emptyViewOf(StatusLayout layout) { return layout.emptyView; }

    public void setContentView(View view) {
        // Unlike the status views, the content view keeps its own visibility when it is added.
        contentView = replace(contentView, view);
    }

    public void setLoadingLayout(int layoutId) {
        // NO_LAYOUT inflates nothing, so the current loading view is removed and none replaces it.
        setLoadingView(inflate(layoutId));
    }

    public void setRetryLayout(int layoutId) {
        setRetryView(inflate(layoutId));
    }

    public void setEmptyLayout(int layoutId) {
        setEmptyView(inflate(layoutId));
    }

    public void setLoadingView(View view) {
        loadingView = hidden(replace(loadingView, view));
    }

    public void setRetryView(View view) {
        retryView = hidden(replace(retryView, view));
    }

    public void setEmptyView(View view) {
        emptyView = hidden(replace(emptyView, view));
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getRetryView() {
        return retryView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void showLoading() {
        // Posted tasks run in posting order, so several show calls in a row take effect one after
        // another in that order.
        post(new ShowLoadingTask(this));
    }

    public void showRetry() {
        post(new ShowRetryTask(this));
    }

    public void showEmpty() {
        post(new ShowEmptyTask(this));
    }

    public void showContent() {
        post(new ShowContentTask(this));
    }

    private View inflate(int layoutId) {
        // Inflated with this layout as the parent but not attached, so the XML layout params apply
        // and replace adds the view only once.
        return layoutId == StatusLayoutManager.NO_LAYOUT ? null : LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    /**
     * The old view is removed before the new one is added; the new view goes last, which a
     * FrameLayout draws on top.
     */
    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            addView(view);
        }
        return view;
    }

    private static View hidden(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
        return view;
    }
}
