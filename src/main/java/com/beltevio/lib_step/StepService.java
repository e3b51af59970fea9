/*
 * Keeps step counting alive as a foreground service and keeps its ongoing notification current.
 * onCreate posts the notification, builds a StepCounter with a StepCallback bound to this service
 * and, below API 29, registers that counter with the sensor. The static accessors expose stepData
 * and stepCounter to outside code and let it push a new count. onStartCommand re-posts the
 * notification and may start a background icon load, which posts it once more. onDestroy
 * unregisters the sensor, disposes both subscriptions and leaves the foreground.
 */
package com.beltevio.lib_step;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;

import com.beltevio.module_step.R;
import com.ralrobex.beltevio_api.bean.main.NotificationBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import step.counter.NotificationIconLoader;
import step.counter.StepBinder;
import step.counter.StepCallback;
import step.counter.StepCounter;

/**
 * Foreground step-counting service. It runs one StepCounter (fed by the step-counter sensor below
 * API 29, by the counter's own timer from 29 on), keeps today's figures in stepData and hands them
 * out through the IStep binder. The ongoing notification shows today's steps.
 */
public class StepService extends Service {
    /**
     * The same id serves startForeground and the PendingIntent request code, so each rebuild
     * replaces one notification and updates one pending intent.
     */
    public static final int NOTIFICATION_ID = 1001;
    /**
     * From API 26 the channel is created with this id on every rebuild; creating it again with the
     * same id still leaves a single channel.
     */
    public static final String CHANNEL_ID = "step_counter";

    /**
     * [0] today's steps, [1] steps that can still be reported.
     */
    public final int[] stepData = new int[2];
    public StepCounter stepCounter;
    /**
     * -1 means no count has arrived yet. The title shows it as 0 through Math.max, and the first
     * real count, even 0, differs from -1, so it still triggers a rebuild.
     */
    public int currentSteps = -1;
    /**
     * Null until loadGuideIcon delivers a bitmap; until then the notification has no large icon.
     */
    public Bitmap guideIcon;
    /**
     * The running icon load is disposed before a new one starts and again in onDestroy, so only
     * the newest result is applied.
     */
    public Disposable iconDisposable;

    public static int[] getStepData(StepService service) {
        return service.stepData;
    }

    public static StepCounter getStepCounter(StepService service) {
        return service.stepCounter;
    }

    /**
     * Called on every counter update; the notification is rebuilt only when the count changed.
     */
    public static void setCurrentSteps(StepService service, int steps) {
        // Example: the counts 5, 5, 6 arriving after start rebuild the notification twice, once on
        // the first 5 (it differs from -1) and once on 6.
        if (service.currentSteps != steps) {
            service.currentSteps = steps;
            service.showNotification();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posted before the counter is built, so the service is in the foreground before any
        // sensor work starts.
        showNotification();
        stepCounter = new StepCounter(this, new StepCallback(this));
        // From API 29 the counter advances itself on a timer; the sensor is used only below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // A device without a step-counter sensor gets null here and registers no listener, so
            // the counter gets no sensor events.
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (sensor != null) {
                sensorManager.registerListener(stepCounter, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService, so startForeground must follow every start.
        showNotification();
        if (intent != null) {
            // A null or empty list, or one whose first entry is not a GuideInfo, is ignored in
            // loadGuideIcon and keeps the current icon.
            ArrayList<Parcelable> lockScreenList = intent.getParcelableArrayListExtra("lockScreenList");
            loadGuideIcon(lockScreenList);
        }
        // START_STICKY lets the system recreate the service after it is killed and call this again
        // with a null intent, which is why the intent is checked for null.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a new StepBinder that wraps this service.
        return new StepBinder(this);
    }

    @Override
    public void onDestroy() {
        // This runs on every API level; from 29 on no listener was registered, so there is nothing
        // to remove.
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null && stepCounter != null) {
            sensorManager.unregisterListener(stepCounter);
        }
        // The counter's subscription is ended so it emits nothing after the service is gone.
        if (stepCounter != null && stepCounter.disposable != null) {
            stepCounter.disposable.dispose();
        }
        if (iconDisposable != null) {
            iconDisposable.dispose();
        }
        // true also removes the ongoing notification.
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * The first guide entry's image becomes the notification's large icon once loaded.
     */
    private void loadGuideIcon(List<Parcelable> lockScreenList) {
        // Only the first entry counts, and only if it is a GuideInfo; in every other case any
        // running load and the current icon stay as they are.
        if (lockScreenList == null || lockScreenList.isEmpty() || !(lockScreenList.get(0) instanceof NotificationBean.GuideInfo)) {
            return;
        }
        if (iconDisposable != null) {
            iconDisposable.dispose();
        }
        // The bitmap is loaded on an io thread and applied on the main thread, the thread
        // showNotification and guideIcon are used on elsewhere; an error is only printed and the
        // old icon stays.
        iconDisposable = Observable.just((NotificationBean.GuideInfo) lockScreenList.get(0))
                .map(new NotificationIconLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    guideIcon = bitmap;
                    showNotification();
                }, Throwable::printStackTrace);
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            // Low importance keeps the ongoing notification from making a sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.module_step_ic_walk_main_float)
                .setContentTitle("今日步数 " + Math.max(currentSteps, 0))
                .setContentText("走路赚金币，坚持就有收获")
                .setOngoing(true)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        if (guideIcon != null) {
            builder.setLargeIcon(guideIcon);
        }
        // A tap opens the app's launch activity with the extra rurl set to step_notification;
        // without a launch intent the notification has no tap action.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            launch.setPackage(null);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launch.putExtra("rurl", "step_notification");
            // FLAG_UPDATE_CURRENT puts the new extras into the existing pending intent, and
            // FLAG_IMMUTABLE is required for apps targeting API 31 and up.
            builder.setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        // Called on every rebuild; because the id stays the same, the shown notification is
        // updated and the service stays in the foreground.
        startForeground(NOTIFICATION_ID, notification);
    }
}
