// Stand-in for NewbieGuide (core.Builder): collects the pages, label, listener and show-once rule.
package e.b.a.a.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import e.b.a.a.c.c_2;
import e.b.a.a.d.a_2;

public class Builder {
    final Activity activity;
    final List<a_2> pages = new ArrayList<>();
    String label = "";
    boolean alwaysShow;
    c_2 listener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** The guide's label; a guide is shown once per label unless alwaysShow (setLabel). */
    public Builder a(String label) {
        this.label = label;
        return this;
    }

    /** Adds a page (addGuidePage). */
    public Builder a(a_2 page) {
        pages.add(page);
        return this;
    }

    /** alwaysShow. */
    public Builder a(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    /** setOnGuideChangedListener. */
    public Builder a(c_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the first page over the screen (show) and returns the controller. */
    public g_2 b() {
        g_2 controller = new g_2(this);
        controller.show();
        return controller;
    }
}
