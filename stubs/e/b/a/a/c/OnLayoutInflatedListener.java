// Stand-in for NewbieGuide (listener.OnLayoutInflatedListener): called with a page's inflated layout.
package e.b.a.a.c;

import android.view.View;

public interface OnLayoutInflatedListener {
    void a(View view);
}
