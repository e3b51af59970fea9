/*
 * Ad callback for the tab-switch ad. It keeps the page listener but overrides no callback, so the
 * interface's default behaviour applies.
 */
package analytics.events;

import app.ad.callback.AdCallback;

public class MainTabAdListener implements AdCallback {

    public final MainPageChangeListener listener;

    public MainTabAdListener(MainPageChangeListener listener) {
        this.listener = listener;
    }
}
