/*
 * Plays the device, its user and Android's activity and service manager for an app running under
 * Robolectric, since Robolectric only records what the app asks to start. settle() is the
 * heartbeat every action ends with. In 100 ms steps it advances the looper clock and, in inOrder
 * mode, the RxJava clock. It then starts the activities the app asked for, runs its services and
 * drops finished activities. Last, it runs queued io work one task at a time. The stack of
 * activity controllers is the shared state: top() is its last entry, and tapping, typing, text
 * collection and screenshots all look at the top activity's windows. Those are its decor, its
 * showing dialogs, and its popups placed over the window they came from.
 */
package com.ralrobex.module_main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.os.IBinder;
import android.os.Parcelable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Environment;
import android.provider.MediaStore;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

/**
 * The host's part when the app runs under Robolectric: starts the manifest's launcher activity,
 * starts every activity the app asks for, finishes the ones it finishes, sends the app to the
 * background and back, runs the services it starts and binds, taps views by id name or shown text, and reports what the user sees (top activity,
 * visible texts, a screenshot). As a device and its user, it also shows a routed fragment in a plain screen, answers
 * permission requests, delivers push notification clicks and has a calendar.
 */
public class AppHost {
    /**
     * Controllers of open activities, bottom to top; start() pushes, dropFinished() and close()
     * remove.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final Application app;
    /** Every activity class started, in order. */
    public final List<Class<?>> started = new ArrayList<>();
    /** Services running (started or bound, not IntentServices), by class name. */
    public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** Every service intent run, in order. */
    public final List<Intent> serviceIntents = new ArrayList<>();
    /**
     * Connections already handed a binder, so runServices calls onServiceConnected at most once
     * per connection.
     */
    private final Set<ServiceConnection> served = new HashSet<>();
    /**
     * Increases with each onStartCommand the host delivers (1, 2, 3...), across all services.
     */
    private int startId;
    /** The last request the app made of another app (gallery, camera, crop...), and the activity that made it. */
    private Intent asked;
    /**
     * The activity that was on top when the request was made; pick() delivers the result to it.
     */
    private Activity asker;
    /** RxJava's timers on the host's virtual clock (see inOrder), or null: on the wall clock. */
    private TestScheduler rxClock;
    /** Permission requests the user has answered. */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /** The app's RxJava io tasks asked for and not run yet, and the one thread that runs them (see inOrder). */
    private final Queue<Runnable> ioAsked = new ConcurrentLinkedQueue<>();
    /**
     * The single daemon thread that runs queued io tasks; null unless inOrder, and settle()
     * touches it only when tasks are queued.
     */
    private ExecutorService io;

    public AppHost() {
        // The default runs the app's RxJava work on its usual schedulers and the wall clock.
        this(false);
    }

    /**
     * inOrder makes runs repeat: the app's RxJava io work (its network calls) runs on one background thread,
     * in the order asked, and each step waits for it; its RxJava timers follow the looper's virtual clock,
     * which moves only as the host lets time pass (frames come as it passes, they don't push it on). The
     * hooks are in place before the Application is created (a test with a lazy Application), so the
     * timers its onCreate makes follow them too.
     */
    public AppHost(boolean inOrder) {
        if (inOrder) {
            rxClock = new TestScheduler();
            io = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "app-io");
                // A daemon thread does not keep the JVM alive when a run ends with a task stuck.
                t.setDaemon(true);
                return t;
            });
            // The io scheduler only queues tasks; settle() later runs them one by one on the io
            // thread, so their order and timing repeat from run to run.
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(ioAsked::add));
            // RxJava's timer and interval run on the computation scheduler by default, so routing
            // it to rxClock makes them fire only as settle() or background() advance that clock.
            RxJavaPlugins.setComputationSchedulerHandler(s -> rxClock);
            // With the choreographer paused, frames are produced only as the looper's virtual
            // clock advances.
            ShadowChoreographer.setPaused(true);
        }
        // Taken after the hooks so that timers created in a lazily created Application's onCreate
        // already use them.
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, then lets the app settle. */
    public AppHost launch() {
        // The package manager resolves the MAIN/LAUNCHER activity the manifest declares.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest has no launcher activity");
        }
        start(intent);
        settle();
        return this;
    }

    /** Lets virtual time and the background threads (network) run until nothing changes. */
    public void settle() {
        // 6000 virtual ms is 60 steps of 100 ms.
        settle(6000);
    }

    /** What a tap, a key or typing lets pass (virtual): less than a placeholder video's 5 s. */
    static final long TAP_MILLIS = 1500;

    public void settle(long virtualMillis) {
        // Steps of 100 ms: settle(1500) runs 15 steps, and a value under 100 still runs one step.
        for (long t = 0; t < virtualMillis; t += 100) {
            if (rxClock != null) {
                rxClock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The non-short-circuit | runs all three each step even when an earlier one already
            // changed something.
            boolean changed = startPending() | runServices() | dropFinished();
            try {
                // The io work asked for in this step runs, in order, before the next (each at most 10 s).
                for (Runnable task; (task = ioAsked.poll()) != null; ) {
                    // Each task gets at most 10 s; on a timeout it is left running and the
                    // remaining queue waits for the next step.
                    io.submit(task).get(10, TimeUnit.SECONDS);
                }
                // The wall-clock pause gives other background threads time to answer; it is
                // shorter after a change, when more is likely to follow.
                Thread.sleep(changed ? 5 : 15);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the caller can still see it.
                Thread.currentThread().interrupt();
            } catch (ExecutionException | TimeoutException e) {
                // The app's own failure shows on screen; a task still running keeps the thread.
            }
        }
    }

    /** Opens a screen by its ARouter path, as another module would. */
    public void route(String path) {
        route(path, null, null);
    }

    /** Opens a screen by its ARouter path; an extra whose value is the given name takes the bean, as the screen before would hand it. */
    public void route(String path, String name, Parcelable bean) {
        // "/group/path?key=value&...": the values go along as string extras ("true"/"false": boolean).
        String[] parts = path.split("\\?", 2);
        Postcard postcard = ARouter.getInstance().build(parts[0]);
        for (String pair : parts.length > 1 ? parts[1].split("&") : new String[0]) {
            // For example, "/a/b?id=5&vip=true&item=bean" with name "bean" gives string extra
            // id="5", boolean vip=true and the parcelable bean under "item"; a key with no "="
            // gets "".
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            if (value.equals(name)) {
                postcard.withParcelable(kv[0], bean);
            } else if (value.equals("true") || value.equals("false")) {
                postcard.withBoolean(kv[0], Boolean.parseBoolean(value));
            } else {
                postcard.withString(kv[0], value);
            }
        }
        // navigation() returns the fragment for a fragment route; an activity route goes through
        // startActivity, and settle() picks that up.
        Object built = postcard.navigation();
        if (built instanceof Fragment) {
            show((Fragment) built);
        }
        settle();
    }

    /** A plain screen of an embedding app: one container that shows a fragment. */
    public static class FragmentScreen extends FragmentActivity {
    }

    /** Shows the fragment in a FragmentScreen, as an app that embeds it would. */
    private void show(Fragment fragment) {
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        app.startActivity(new Intent(app, FragmentScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // One 100 ms step lets startPending create the FragmentScreen, so top() is that screen
        // when the fragment is added.
        settle(100);
        ((FragmentActivity) top()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The user's answer to the permission dialog of the top activity (allow or deny), or false: none asked. */
    public boolean answerPermissions(boolean allow) {
        // Robolectric records the last permission request of an activity; with no top activity
        // there is nothing to answer.
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        // add() returns false for a request already answered, so the same last request is never
        // answered twice.
        if (request == null || !answered.add(request)) {
            return false;
        }
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the deny path needs
        // filling.
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
        return true;
    }

    /**
     * The user's pick in the app the top screen asked for a picture: the gallery hands back its
     * picture, the camera writes its photo where the app asked, the crop screen writes the square
     * crop of the picture it got. False: no such request pending.
     */
    public boolean pick() {
        Intent request = asked;
        // String.valueOf turns a null action into "null", which matches none of the three actions.
        String action = request == null ? "" : String.valueOf(request.getAction());
        if (!action.equals(Intent.ACTION_PICK) && !action.equals(MediaStore.ACTION_IMAGE_CAPTURE)
                && !action.equals("com.android.camera.action.CROP")) {
            return false;
        }
        // The request is consumed before handling, so a second pick() returns false until the app
        // asks again.
        asked = null;
        Intent result = new Intent();
        try {
            Bitmap picture;
            if (action.equals("com.android.camera.action.CROP")) {
                try (InputStream in = app.getContentResolver().openInputStream(request.getData())) {
                    Bitmap source = BitmapFactory.decodeStream(in);
                    // The centred square: a 640x480 source gives side 480 cut from x 80, y 0, then
                    // scaled to the outputX and outputY extras, or kept at 480 when they are
                    // absent.
                    int side = Math.min(source.getWidth(), source.getHeight());
                    picture = Bitmap.createScaledBitmap(Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                            (source.getHeight() - side) / 2, side, side), request.getIntExtra("outputX", side), request.getIntExtra("outputY", side), true);
                }
            } else {
                // A photo: a sun in a blue sky.
                picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(picture);
                canvas.drawColor(Color.rgb(90, 160, 230));
                Paint sun = new Paint();
                sun.setColor(Color.rgb(250, 200, 40));
                canvas.drawCircle(320, 240, 140, sun);
            }
            // The camera and crop write to the URI the app passed in EXTRA_OUTPUT.
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A gallery pick instead writes DCIM/photo.jpg and hands its URI back as the result's
            // data.
            if (action.equals(Intent.ACTION_PICK)) {
                File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                dcim.mkdirs();
                out = Uri.fromFile(new File(dcim, "photo.jpg"));
                result.setData(out);
            }
            try (OutputStream os = app.getContentResolver().openOutputStream(out)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The result goes to the activity that asked, with the original request so the request
        // code matches.
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK, result);
        settle(TAP_MILLIS);
        return true;
    }

    /** A tap on a push notification: the push SDK hands its message (custom fields from the JSON) to the app's click handler. */
    public void push(String json) {
        UMessage message = new UMessage();
        message.custom = json;
        // The JSON is parsed into a string-to-string map for the extras; the same text is also
        // kept whole in custom.
        message.extra = new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
        settle();
    }

    /** Gives the device a calendar (Robolectric has none). */
    public AppHost withCalendar() {
        // The provider is registered under the calendar authority, so the app's calendar queries
        // and inserts reach DeviceCalendar.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        return this;
    }

    /** The events and reminders in the device's calendar, one line each. */
    public List<String> calendar() {
        List<String> rows = new ArrayList<>();
        for (String table : new String[]{"events", "reminders"}) {
            // Both tables are read in full; a column whose value is null is left out of the line.
            try (Cursor c = app.getContentResolver().query(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + table), null, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    StringBuilder row = new StringBuilder(table);
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        if (c.getString(i) != null) {
                            row.append(' ').append(c.getColumnName(i)).append('=').append(c.getString(i));
                        }
                    }
                    rows.add(row.toString());
                }
            }
        }
        return rows;
    }

    /** The device's calendar provider: its tables, as far as the app uses them. */
    public static class DeviceCalendar extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) makes an in-memory database, so each registered provider starts empty.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName,"
                    + " visible, calendar_color, calendar_access_level, ownerAccount, sync_events, calendar_timezone)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, eventLocation, dtstart INTEGER,"
                    + " dtend INTEGER, duration, rrule, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned URI ends with the new row id, as callers of insert expect.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Clicks the view with this id name, or "text:SHOWN TEXT", in the top window (a showing dialog,
     * else the top activity); a disabled view takes no tap. A view with no click listener gets a
     * finger down and up, as a user's tap gives it.
     */
    public boolean tap(String idName) {
        return tap(idName, 1);
    }

    /** The same view tapped this many times in quick succession (0.2 s apart), as a quick finger would. */
    public boolean tap(String idName, int times) {
        for (int i = 0; i < times; i++) {
            // The target is looked up again on every tap, since the previous tap may have changed
            // the screen.
            View view = target(idName);
            if (view == null || !view.isEnabled()) {
                return false;
            }
            // Scrolled away: the user scrolls it into view first.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            // A view with a click listener gets performClick; otherwise touch events go to the
            // window, so list rows and touch listeners react as they would to a finger.
            if (view.hasOnClickListeners()) {
                view.performClick();
            } else {
                touch(view);
            }
            // Taps are 200 ms apart on the looper clock, with no wait after the last; settle then
            // lets 1.5 s pass.
            if (i < times - 1) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
        }
        settle(TAP_MILLIS);
        return true;
    }

    /** Whether the view a tap on this id name (or "text:") would reach is shown but disabled. */
    public boolean disabled(String idName) {
        View view = target(idName);
        return view != null && !view.isEnabled();
    }

    /** Types the text into the shown text field with this id name (its input filters apply). */
    public boolean type(String idName, String text) {
        View view = shown(idName);
        if (!(view instanceof TextView)) {
            return false;
        }
        ((TextView) view).setText(text);
        settle(TAP_MILLIS);
        return true;
    }

    /** Clicks child N of the shown view with this id name (a tab of a tab bar), as a finger would. */
    public boolean tapChild(String idName, int index) {
        View view = shown(idName);
        // An index past the last child means no such tab, so nothing is clicked.
        if (!(view instanceof ViewGroup) || index >= ((ViewGroup) view).getChildCount()) {
            return false;
        }
        ((ViewGroup) view).getChildAt(index).performClick();
        settle(TAP_MILLIS);
        return true;
    }

    /** Drags a finger across the shown view with this id name, row by row (a scratch or a swipe). */
    public boolean drag(String idName) {
        View view = shown(idName);
        // Only the part of the view that is on screen can be touched.
        Rect r = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, and then
        // nothing is dragged.
        if (view == null || !view.getGlobalVisibleRect(r)) {
            return false;
        }
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        // The finger goes down one pixel inside the visible part's top-left corner.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.left + 1, r.top + 1, 0));
        for (int row = 0; row <= 10; row++) {
            for (int col = 0; col <= 10; col++) {
                // 11 rows of 11 points in a snake: even rows go left to right, odd rows right to
                // left. On a 200 px wide part, column 5 lands at left + 199*5/10 = left + 99.5.
                float x = r.left + (r.width() - 1) * (row % 2 == 0 ? col : 10 - col) / 10f;
                float y = r.top + (r.height() - 1) * row / 10f;
                // Event times rise by 1 ms per point, so the last move, row 10 column 10, is at
                // down + 120 and the lift at down + 130.
                root.dispatchTouchEvent(MotionEvent.obtain(down, down + row * 11 + col, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 130, MotionEvent.ACTION_UP, r.centerX(), r.bottom - 1, 0));
        // The frame the screen would draw after the finger moved.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        settle(TAP_MILLIS);
        return true;
    }

    /** The back key: to a showing dialog, else to the top activity. */
    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle(TAP_MILLIS);
    }

    /** Home key and, after the given time away (virtual and wall clock), back to the app. */
    public void background(long awayMillis) {
        // Every activity is paused and stopped, top first, as the home key would do.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            quiet(() -> c.pause());
            quiet(() -> c.stop());
        }
        // The app measures the time away on the wall clock, the looper on its own clock: both pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(awayMillis));
        if (rxClock != null) {
            rxClock.advanceTimeBy(awayMillis, TimeUnit.MILLISECONDS);
        }
        try {
            // The wall-clock wait makes the time away real for code that reads the system clock.
            Thread.sleep(awayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null) {
            // Only the top activity is restarted and resumed; those below stay stopped, as on a
            // device.
            quiet(() -> top.restart());
            quiet(() -> top.resume());
        }
        settle();
    }

    /** Closes every activity still open (end of a run). */
    public void close() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            quiet(() -> c.pause());
            quiet(() -> c.stop());
            quiet(() -> c.destroy());
        }
        for (ServiceController<? extends Service> c : services.values()) {
            quiet(() -> c.destroy());
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (io != null) {
            // shutdownNow interrupts a task still running, and queued tasks are dropped.
            io.shutdownNow();
        }
    }

    public Activity top() {
        // null when no activity is open.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The open activity of this class, wherever it is in the stack. */
    public <T extends Activity> T find(Class<T> cls) {
        for (ActivityController<? extends Activity> c : stack) {
            if (cls.isInstance(c.get())) {
                return cls.cast(c.get());
            }
        }
        return null;
    }

    public boolean ended() {
        return stack.isEmpty();
    }

    /** Texts of the shown TextViews: top activity first, then its showing dialogs and popup windows. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collectTexts(root, texts);
        }
        return texts;
    }

    /** Draws the top activity, its showing dialogs and its popup windows (where they are placed) into a PNG (native graphics). */
    public File screenshot(File out) throws Exception {
        Activity activity = top();
        if (activity == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<View> popups = popups();
        List<View> roots = roots();
        // roots[0] is the activity's decor, already drawn; each later window is drawn over it.
        for (View dv : roots.subList(1, roots.size())) {
            if (popups.contains(dv)) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) dv.getLayoutParams();
                Rect at = new Rect();
                // A popup is placed by its gravity and x/y offsets within the screen rectangle,
                // without dimming.
                Gravity.apply(lp.gravity, dv.getWidth(), dv.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at, View.LAYOUT_DIRECTION_LTR);
                canvas.save();
                canvas.translate(at.left, at.top);
                dv.draw(canvas);
                canvas.restore();
                continue;
            }
            // A dialog window not laid out yet is measured at most screen size, so it has a size
            // to draw.
            if (dv.getWidth() == 0) {
                dv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            }
            // Each dialog dims what is under it with black at alpha 0x66 (102 of 255, about 40%),
            // then is drawn centred.
            canvas.drawARGB(0x66, 0, 0, 0);
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    public List<Dialog> showingDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        Activity activity = top();
        if (activity instanceof FragmentActivity) {
            // Dialogs of DialogFragments come first, searched through child fragment managers too.
            collectDialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), dialogs);
        }
        for (Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // Other showing dialogs count only if their context unwraps to the top activity, and
            // are listed once.
            if (shown.isShowing() && activity != null && activityOf(shown.getContext()) == activity && !dialogs.contains(shown)) {
                dialogs.add(shown);
            }
        }
        return dialogs;
    }

    /** The activity a dialog's context wraps (dialogs get the activity in a theme wrapper). */
    private static Activity activityOf(Context context) {
        // Dialogs wrap the activity in a theme context, so base contexts are followed until an
        // activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = showingDialogs();
        // The last dialog listed is taken as the one on top.
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    private static void collectDialogs(List<Fragment> fragments, List<Dialog> out) {
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing()) {
                    out.add(d);
                }
            }
            if (f != null && f.isAdded()) {
                collectDialogs(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /**
     * The view with this id name where a finger lands: in the top window (a showing dialog keeps
     * the screen under it; a popup window that takes no focus lets touches beside it through, one
     * that takes no touches all), shown on the page in view (not on another page of a pager), or null.
     * "id#N": the Nth of several such views, top of the tree first.
     */
    private View shown(String idName) {
        // The split is only at a "#" followed by digits to the end: "btn_ok#2" gives ["btn_ok",
        // "2"], while "a#b" stays whole and means the first match.
        String[] nth = idName.split("#(?=\\d+$)");
        int id = app.getResources().getIdentifier(nth[0], "id", app.getPackageName());
        // getIdentifier returns 0 for an unknown id name, which gives null rather than a search.
        return id == 0 ? null : seen(v -> v.getId() == id, nth.length > 1 ? Integer.parseInt(nth[1]) : 1);
    }

    /**
     * What a tap reaches: the view with this id name, or for "text:X" the first TextView seen
     * showing X on the top window ("text:X#N": the Nth), or its nearest parent with a click listener.
     */
    private View target(String idName) {
        if (!idName.startsWith("text:")) {
            return shown(idName);
        }
        String[] nth = idName.substring("text:".length()).split("#(?=\\d+$)");
        // The shown text is compared trimmed, so padding around a label does not stop a match.
        View view = seen(v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(nth[0]),
                nth.length > 1 ? Integer.parseInt(nth[1]) : 1);
        View hit = view;
        // The walk climbs to the nearest ancestor with a click listener, up to the root.
        while (hit != null && !hit.hasOnClickListeners() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        // With none, the finger lands on the text and the views under it take the touch (a list's row).
        return hit != null && hit.hasOnClickListeners() ? hit : view;
    }

    /** The Nth view seen that matches, in tree order, in the top window that has one and takes touches, or null. */
    private View seen(Predicate<View> match, int n) {
        List<View> roots = roots();
        List<View> popups = popups();
        // Windows are searched from the top one down.
        for (int i = roots.size() - 1; i >= 0; i--) {
            // Only popups' flags count; an activity or dialog window is taken as focusable and
            // touchable.
            int flags = popups.contains(roots.get(i)) ? ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags : 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue; // touches go through it
            }
            List<View> found = new ArrayList<>();
            collectSeen(roots.get(i), match, found);
            // A window with a match answers. A focusable window with no match still answers null,
            // since it covers what lies under it. Only a non-focusable popup with no match lets
            // the search continue below.
            if (!found.isEmpty() || (flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                // An n outside 1..found.size() gives null.
                return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
            }
        }
        return null;
    }

    /** Shown views, on the page in view: one scrolled away up or down counts (the finger scrolls to it), not one on another page of a pager. */
    private static void collectSeen(View view, Predicate<View> match, List<View> out) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Views horizontally outside the root, such as another pager page, are skipped with their
        // whole subtree; vertical offsets are allowed, since scrolling reaches them.
        if (!view.isShown() || at[0] + view.getWidth() <= 0 || at[0] >= view.getRootView().getWidth()) {
            return;
        }
        if (match.test(view)) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectSeen(((ViewGroup) view).getChildAt(i), match, out);
        }
    }

    /** A finger down and up in the middle of the view's part on screen. */
    private static void touch(View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        // An 80 ms press at the centre of the visible part.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
    }

    /**
     * The top activity's windows, bottom to top: its own, then its showing dialogs; a popup window
     * lies just over the window it was shown from (over the popups shown before from there).
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        for (Dialog d : showingDialogs()) {
            roots.add(d.getWindow().getDecorView());
        }
        for (View popup : popups()) {
            // A popup's token is the window token of the window it was shown from.
            IBinder parent = ((WindowManager.LayoutParams) popup.getLayoutParams()).token;
            int at = roots.size();
            for (int i = 0; i < roots.size(); i++) {
                // The popup goes right after the last root whose window token equals its parent
                // token, or at the end when none does.
                at = roots.get(i).getWindowToken() == parent ? i + 1 : at;
            }
            // Popups already placed from the same parent are passed over, so a later popup lies
            // above them.
            while (at < roots.size() && ((WindowManager.LayoutParams) roots.get(at).getLayoutParams()).token == parent) {
                at++;
            }
            roots.add(at, popup);
        }
        return roots;
    }

    /** Every window on the device's screen, in the order added. */
    private List<View> windows() {
        // Every view added to the window manager, including windows of other activities and popups
        // not showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The popup windows (PopupWindow) showing over the top activity or its dialogs. */
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        for (View window : windows()) {
            // A showing PopupWindow's root is a nested class of PopupWindow, hence the "$" prefix
            // check; only popups whose context unwraps to the top activity count.
            if (window.getClass().getName().startsWith(PopupWindow.class.getName() + "$") && window.isShown()
                    && top() != null && activityOf(window.getContext()) == top()) {
                popups.add(window);
            }
        }
        return popups;
    }

    private static void collectTexts(View view, List<String> out) {
        // Off screen (another page of a pager, scrolled away) is not seen either.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private void start(Intent intent) {
        // CLEAR_TASK destroys every open activity, top first, before the new one starts.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                quiet(() -> c.pause());
                quiet(() -> c.stop());
                quiet(() -> c.destroy());
            }
        } else if (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            // Otherwise only the previous top is paused; it is not stopped.
            quiet(() -> c.pause());
        }
        Class<? extends Activity> cls;
        try {
            // Only explicit intents reach here; the class named in the component is loaded and
            // must be an Activity.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        started.add(cls);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        // Android starts and resumes only an activity that did not finish in onCreate, and destroys one that did.
        if (!controller.create().get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        } else {
            controller.destroy();
        }
    }

    /** Starts what the app asked for since the last look. */
    private boolean startPending() {
        boolean started = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                // An intent with no component is a request to another app (gallery, camera, crop);
                // only the latest is kept, for pick().
                asked = next;
                asker = top();
                continue;
            }
            start(next);
            started = true;
        }
        return started;
    }

    /**
     * Runs the services the app started or bound since the last look, as Android would: an
     * IntentService handles the intent and ends; another service is created once, gets
     * onStartCommand, and its onBind binder reaches the connections bound to it. Robolectric
     * lists a bind among the started services, so a bound service also gets onStartCommand.
     */
    private boolean runServices() {
        boolean ran = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            ComponentName component = next.getComponent();
            // Implicit service intents are skipped and not recorded.
            if (component == null) {
                continue;
            }
            ran = true;
            serviceIntents.add(next);
            Class<? extends Service> cls;
            try {
                cls = Class.forName(component.getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (IntentService.class.isAssignableFrom(cls)) {
                // An IntentService is created, handles this one intent and is destroyed each time;
                // it is never put in services.
                Robolectric.buildIntentService(cls.asSubclass(IntentService.class), next)
                        .create().handleIntent().destroy();
                continue;
            }
            ServiceController<? extends Service> controller = services.get(cls.getName());
            if (controller == null) {
                controller = Robolectric.buildService(cls, next).create();
                services.put(cls.getName(), controller);
                IBinder binder = controller.get().onBind(next);
                // Later binds get the binder at once; the ones made before the service ran get it now.
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                        new Intent().setComponent(component), component, binder);
                for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
                    // Only connections not yet served and not unbound are handed the binder.
                    if (served.add(connection) && !shadowOf(app).getUnboundServiceConnections().contains(connection)) {
                        connection.onServiceConnected(component, binder);
                    }
                }
            }
            // Every intent, including one for an already running service, gets onStartCommand with
            // the next startId.
            controller.startCommand(0, ++startId);
        }
        // All connections seen so far count as served, so the next new service does not call them
        // again.
        served.addAll(shadowOf(app).getBoundServiceConnections());
        return ran;
    }

    /** Takes finished activities off the stack and resumes the one that comes to the top. */
    private boolean dropFinished() {
        boolean dropped = false;
        // The stack is walked from the top down, so removing entries does not shift the ones still
        // to be checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                // An activity already destroyed skips the lifecycle calls; one only finishing is
                // paused, stopped and destroyed.
                if (!c.get().isDestroyed()) {
                    quiet(() -> c.pause());
                    quiet(() -> c.stop());
                    quiet(() -> c.destroy());
                }
                dropped = true;
                // i equal to the new size means the removed entry was the top: with [A, B] and B
                // finished, removing index 1 leaves size 1, and A is resumed.
                if (i == stack.size() && !stack.isEmpty()) {
                    ActivityController<? extends Activity> now = stack.get(stack.size() - 1);
                    quiet(() -> now.resume());
                }
            }
        }
        return dropped;
    }

    /** A lifecycle step the activity is already past (paused twice...) is skipped. */
    private static void quiet(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            // Only IllegalStateException, which a lifecycle step already passed raises, is
            // swallowed; any other failure propagates.
            if (!(e instanceof IllegalStateException)) {
                throw e;
            }
        }
    }
}
