/*
 * Wraps an Activity's content, a Fragment's view or any View in a StatusLayout that switches among
 * content, loading, retry and empty views. The constructor puts the wrapper in the target's place
 * in its parent and moves the target inside it. It then builds each state view from the adapter or
 * the global layout ids and hands the built views back to the adapter. The show methods forward to
 * the StatusLayout.
 */
package app.ui.status;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

public class StatusLayoutManager {

    //无布局
    public final static int NO_LAYOUT = 0x00;

    //全局配置LayoutId
    public static int retryLayoutId;
    public static int emptyLayoutId;
    public static int loadingLayoutId;


    public StatusLayout statusLayout;


    /**
     * Field initializers run before the constructor body, so this already exists when a null
     * adapter is replaced with it.
     */
    public StatusAdapter defaultAdapter = new DefaultStatusAdapter(this);

    public StatusLayoutManager(Object target, StatusAdapter adapter) {
        if (adapter == null) {
            adapter = defaultAdapter;
        }

        Context context = null;
        ViewGroup parentView = null;

        if (target instanceof Activity) {
            context = (Activity) target;
            parentView = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
        } else if (target instanceof Fragment) {
            FragmentActivity activity = ((Fragment) target).getActivity();
            // The Fragment's view must already exist, so wrapping has to happen after the view is
            // created.
            parentView = (ViewGroup) ((Fragment) target).getView().getParent();
            context = activity;
        } else if (target instanceof View) {
            context = ((View) target).getContext();
            parentView = (ViewGroup) ((View) target).getParent();
        } else {
            throw new IllegalArgumentException("the argument's type must be Fragment or Activity: init(context)");
        }

        int childCount = parentView.getChildCount();
        int index = 0;

        View oldContent = null;
        // A View target keeps its position among its siblings; for an Activity or a Fragment, the
        // parent's first child is taken as the content and the index stays 0.
        if (target instanceof View) {
            oldContent = (View) target;
            for (int i = 0; i < childCount; i++) {
                if (parentView.getChildAt(i) == oldContent) {
                    index = i;
                    break;
                }
            }
        } else {
            oldContent = parentView.getChildAt(0);
        }


        // The old content is removed first, so the wrapper can take its index with the same layout
        // params; the old content is then placed inside the wrapper.
        parentView.removeView(oldContent);

        StatusLayout newStatusLayout = new StatusLayout(context);
        parentView.addView(newStatusLayout, index, oldContent.getLayoutParams());

        newStatusLayout.setContentView(oldContent);

        bindRetryLayout(adapter, newStatusLayout);
        bindEmptyLayout(adapter, newStatusLayout);
        bindLoadingLayout(adapter, newStatusLayout);

        // These calls come after binding, so the adapter receives the views just built and can
        // attach listeners such as a retry click.
        adapter.setRetryView(newStatusLayout.getRetryView());
        adapter.setLoadingView(newStatusLayout.getLoadingView());
        adapter.setEmptyView(newStatusLayout.getEmptyView());

        statusLayout = newStatusLayout;
    }

    private void bindLoadingLayout(StatusAdapter adapter, StatusLayout newStatusLayout) {
        // Order of preference: the adapter's layout id, then the adapter's view, then the global
        // loadingLayoutId; when none is present, no loading view is set.
        if (adapter.hasLoading()) {
            int layoutId = adapter.getLoadingLayoutId();
            if (layoutId != NO_LAYOUT) {
                newStatusLayout.setLoadingLayout(layoutId);
            } else {
                View loadView = adapter.getLoadingView();
                newStatusLayout.setLoadingView(loadView);
            }
        } else if (loadingLayoutId != NO_LAYOUT) {
            newStatusLayout.setLoadingLayout(loadingLayoutId);
        }
    }

    private void bindRetryLayout(StatusAdapter adapter, StatusLayout newStatusLayout) {
        if (adapter.hasRetry()) {
            int layoutId = adapter.getRetryLayoutId();
            if (layoutId != NO_LAYOUT) {
                newStatusLayout.setRetryLayout(layoutId);
            } else {
                View errorView = adapter.getRetryView();
                newStatusLayout.setRetryView(errorView);
            }
        } else if (retryLayoutId != NO_LAYOUT) {
            newStatusLayout.setRetryLayout(retryLayoutId);
        }
    }

    private void bindEmptyLayout(StatusAdapter adapter, StatusLayout newStatusLayout) {
        if (adapter.hasEmpty()) {
            int layoutId = adapter.getEmptyLayoutId();
            if (layoutId != NO_LAYOUT) {
                newStatusLayout.setEmptyLayout(layoutId);
            } else {
                View emptyView = adapter.getEmptyView();
                newStatusLayout.setEmptyView(emptyView);
            }
        } else if (emptyLayoutId != NO_LAYOUT) {
            newStatusLayout.setEmptyLayout(emptyLayoutId);
        }
    }


    public void showRetry() {
        statusLayout.showRetry();
    }

    public static StatusLayoutManager wrap(Object target, StatusAdapter adapter) {
        StatusLayoutManager mgr = new StatusLayoutManager(target, adapter);
        return mgr;
    }

    public void showLoading() {
        statusLayout.showLoading();
    }

    public void showEmpty() {
        statusLayout.showEmpty();
    }

    public void showContent() {
        statusLayout.showContent();
    }
}
