// Stand-in for NewbieGuide (util.ViewUtils), under the names the callers use.
package e.b.a.a.e;

import android.graphics.Rect;
import android.view.View;

public class c_2 {

    /** The child's bounds in the parent's coordinates (getLocationInView). */
    public static Rect a(View parent, View child) {
        int[] p = new int[2];
        int[] c = new int[2];
        parent.getLocationInWindow(p);
        child.getLocationInWindow(c);
        int left = c[0] - p[0];
        int top = c[1] - p[1];
        return new Rect(left, top, left + child.getWidth(), top + child.getHeight());
    }
}
