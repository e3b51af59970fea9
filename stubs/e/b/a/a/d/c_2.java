// Stand-in for NewbieGuide (model.HighlightOptions), under the names the callers use.
package e.b.a.a.d;

import android.view.View;

public class c_2 {
    public View.OnClickListener listener;

    /** HighlightOptions.Builder. */
    public static class a_2 {
        private final c_2 options = new c_2();

        /** setOnClickListener: a tap on the highlighted area. */
        public a_2 a(View.OnClickListener listener) {
            options.listener = listener;
            return this;
        }

        /** build. */
        public c_2 a() {
            return options;
        }
    }
}
