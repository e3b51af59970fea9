package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrobex.module_main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the full-screen ad screen of the ad SDKs (GroMore, Pangle, GDT): a plain placeholder
 * screen. A video "plays" for VIDEO_MILLIS and is then complete; the close button (or back) closes
 * the screen. Events go to the Session the SDK stand-in opened it with.
 */
public class PlaceholderAdActivity extends Activity {

    public static final long VIDEO_MILLIS = 5000L;

    /** Events of one shown ad. */
    public interface Session {
        void onShow();

        void onClick();

        /** The video has played to its end. */
        void onComplete();

        /** The screen has closed; completed tells whether the video had played to its end. */
        void onClose(boolean completed);
    }

    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static int nextId;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session;
    private boolean video;
    private boolean shown;
    private boolean completed;

    /** Opens the placeholder screen for one ad (video: a timed video before the close counts). */
    public static void open(Context from, boolean video, Session session) {
        int id = ++nextId;
        SESSIONS.put(id, session);
        Intent intent = new Intent(from, PlaceholderAdActivity.class)
                .putExtra("session", id).putExtra("video", video);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = SESSIONS.remove(getIntent().getIntExtra("session", 0));
        video = getIntent().getBooleanExtra("video", false);
        completed = !video;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);
        TextView ad = new TextView(this);
        ad.setId(R.id.ad_placeholder_content);
        ad.setText(video ? "Video ad (placeholder)" : "Ad (placeholder)");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> {
            if (session != null) {
                session.onClick();
            }
        });
        root.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setId(R.id.ad_placeholder_close);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (session == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shown || session == null) {
            return;
        }
        shown = true;
        session.onShow();
        if (video) {
            handler.postDelayed(() -> {
                completed = true;
                session.onComplete();
            }, VIDEO_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (session != null) {
            Session s = session;
            session = null;
            s.onClose(completed);
        }
        super.onDestroy();
    }
}
