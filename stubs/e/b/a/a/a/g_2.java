// Stand-in for NewbieGuide (core.Controller): shows the guide pages one after another as a dimmed
// layer over the activity's content with the highlighted areas left clear, and reports shown/removed.
package e.b.a.a.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import e.b.a.a.d.a_2;
import e.b.a.a.e.c_2;

public class g_2 {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private GuideLayer layer;
    private int current = -1;
    private boolean shown;

    g_2(Builder builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.activity;
        if (activity == null || builder.pages.isEmpty()) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && sp.getBoolean(builder.label, false)) {
            return;
        }
        sp.edit().putBoolean(builder.label, true).apply();
        shown = true;
        if (builder.listener != null) {
            builder.listener.a(this);
        }
        a(0);
    }

    /** Shows the page at the index (showPage); past the last page the guide is removed. */
    public void a(int index) {
        if (!shown) {
            return;
        }
        if (index < 0 || index >= builder.pages.size()) {
            b();
            return;
        }
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (layer != null) {
            content.removeView(layer);
        }
        current = index;
        layer = new GuideLayer(builder.activity, builder.pages.get(index), content);
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the guide (remove) and reports it. */
    public void b() {
        if (!shown) {
            return;
        }
        shown = false;
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
        if (builder.listener != null) {
            builder.listener.b(this);
        }
    }

    private void next() {
        a(current + 1);
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayer extends FrameLayout {
        private final a_2 page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF[] rects;

        GuideLayer(Context context, a_2 page, ViewGroup content) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            rects = new RectF[page.highLights.size()];
            for (int i = 0; i < rects.length; i++) {
                a_2.HighLight h = page.highLights.get(i);
                if (h.view != null) {
                    Rect r = c_2.a(content, h.view);
                    rects[i] = new RectF(r.left - h.padding, r.top - h.padding, r.right + h.padding, r.bottom + h.padding);
                } else {
                    rects[i] = new RectF(h.rect);
                }
            }
            if (page.layoutRes != 0) {
                View view = LayoutInflater.from(context).inflate(page.layoutRes, this, false);
                addView(view);
                for (int id : page.clickIds) {
                    View target = view.findViewById(id);
                    if (target != null) {
                        target.setOnClickListener(v -> next());
                    }
                }
                if (page.inflatedListener != null) {
                    page.inflatedListener.a(view);
                }
            }
        }

        /**
         * Each highlight is cleared as a rounded rectangle with its round as the radius, so the
         * chosen shape (circle, oval, rectangle) is ignored here, unlike NewbieGuide, which draws
         * each highlight in its own shape.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.backgroundColor);
            for (int i = 0; i < rects.length; i++) {
                float round = page.highLights.get(i).round;
                canvas.drawRoundRect(rects[i], round, round, clear);
            }
        }

        /**
         * Every touch is consumed, and only a tap inside a highlight that has a click listener
         * does anything; a tap elsewhere does not move to the next page, unlike NewbieGuide, where
         * a page is cancelable everywhere by default.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (int i = 0; i < rects.length; i++) {
                    a_2.HighLight h = page.highLights.get(i);
                    if (rects[i].contains(event.getX(), event.getY()) && h.options != null && h.options.listener != null) {
                        h.options.listener.onClick(this);
                        return true;
                    }
                }
            }
            return true;
        }
    }
}
