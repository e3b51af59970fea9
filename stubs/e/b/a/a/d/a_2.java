// Stand-in for NewbieGuide (model.GuidePage), under the names the callers use.
package e.b.a.a.d;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import e.b.a.a.c.OnLayoutInflatedListener;

public class a_2 {
    public final List<HighLight> highLights = new ArrayList<>();
    public int layoutRes;
    public int[] clickIds = new int[0];
    public int backgroundColor = 0xB2000000;
    public OnLayoutInflatedListener inflatedListener;

    /** newInstance. */
    public static a_2 m() {
        return new a_2();
    }

    /** addHighLight(view, shape, round, padding, options). */
    public a_2 a(View view, b_2.a_2 shape, int round, int padding, c_2 options) {
        highLights.add(new HighLight(view, null, shape, round, padding, options));
        return this;
    }

    /** addHighLight(rect, shape, round, options). */
    public a_2 a(RectF rect, b_2.a_2 shape, int round, c_2 options) {
        highLights.add(new HighLight(null, rect, shape, round, 0, options));
        return this;
    }

    /** setLayoutRes: the page's layout; a tap on one of the ids goes to the next page. */
    public a_2 a(int layoutRes, int... clickIds) {
        this.layoutRes = layoutRes;
        this.clickIds = clickIds;
        return this;
    }

    /** setOnLayoutInflatedListener. */
    public a_2 a(OnLayoutInflatedListener listener) {
        this.inflatedListener = listener;
        return this;
    }

    public static class HighLight {
        public final View view;
        public final RectF rect;
        public final b_2.a_2 shape;
        public final int round;
        public final int padding;
        public final c_2 options;

        HighLight(View view, RectF rect, b_2.a_2 shape, int round, int padding, c_2 options) {
            this.view = view;
            this.rect = rect;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.options = options;
        }
    }
}
