/*
 * Offers static shortcuts onto Glide: photo cache directories, the Glide singleton, its test-time
 * setup and teardown, and request managers bound to a context, activity, fragment or view. Each
 * request-manager shortcut passes its argument straight to the matching Glide.with overload and
 * casts the result, so the lifecycle that Glide attaches loads to comes from that argument.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry point that delegates every call to Glide.
 */
public final class ImageLoader {

    /**
     * Glide returns null here when the app has no cache directory to use.
     */
    @Nullable
    public static File getCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @Nullable
    public static File getCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static ImageRequests getRequestManager(@NonNull Context context) {
        // The cast needs Glide to return an ImageRequests; any other type throws ClassCastException.
        // The with methods rely on the same.
        return (ImageRequests) Glide.with(context);
    }

    /**
     * Returns the Glide singleton, which Glide.get builds on its first call, not a per-lifecycle
     * request manager.
     */
    @NonNull
    public static Glide getRequestManagerFor(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initFactory(Glide factory) {
        Glide.init(factory);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initWith(@NonNull Context context, @NonNull GlideBuilder defaultOptions) {
        Glide.init(context, defaultOptions);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Clears the Glide singleton; the next Glide access builds a new one.
        Glide.tearDown();
    }

    @NonNull
    public static ImageRequests withActivity(@NonNull Activity activity) {
        return (ImageRequests) Glide.with(activity);
    }

    @NonNull
    public static ImageRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (ImageRequests) Glide.with(activity);
    }

    @NonNull
    public static ImageRequests withFragment(@NonNull Fragment fragment) {
        return (ImageRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static ImageRequests withFragment(@NonNull android.app.Fragment fragment) {
        return (ImageRequests) Glide.with(fragment);
    }

    /**
     * Glide looks up the fragment or activity that holds the view and ties the requests to it.
     */
    @NonNull
    public static ImageRequests withView(@NonNull View view) {
        return (ImageRequests) Glide.with(view);
    }
}
