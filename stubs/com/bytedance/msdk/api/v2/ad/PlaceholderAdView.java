package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.module_main.R;

/**
 * Stand-in for the ad view the ad SDKs (GroMore, Pangle, GDT) render into a container: a plain
 * placeholder text view.
 */
public class PlaceholderAdView extends TextView {

    public PlaceholderAdView(Context context, String text) {
        super(context);
        setId(R.id.ad_placeholder_view);
        setText(text);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
    }

    /** Runs r once the view is attached to a window (at once when it already is). */
    public void whenShown(Runnable r) {
        if (isAttachedToWindow()) {
            r.run();
            return;
        }
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
