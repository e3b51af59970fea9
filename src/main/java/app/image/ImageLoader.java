package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import b.b.a.F;
import b.b.a.G;
import b.b.a.W;

import e.c.a.f_2;
import e.c.a.g_2;

import java.io.File;

/**
 * Static entry point that delegates every call to f_2.
 */
public final class ImageLoader {

    @G
    public static File getCacheFile(@F Context context, @F String url) {
        return f_2.a(context, url);
    }

    @G
    public static File getCacheDir(@F Context context) {
        return f_2.c(context);
    }

    @F
    public static ImageRequests getRequestManager(@F Context context) {
        // The cast needs f_2 to return an ImageRequests; any other type throws ClassCastException.
        // The with methods rely on the same.
        return (ImageRequests) f_2.f(context);
    }

    @F
    public static f_2 getRequestManagerFor(@F Context context) {
        return f_2.b(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @W
    public static void initFactory(f_2 factory) {
        f_2.a(factory);
    }

    /**
     * SuppressLint silences lint's VisibleForTests check on these calls.
     */
    @SuppressLint("VisibleForTests")
    @W
    public static void initWith(@F Context context, @F g_2 defaultOptions) {
        f_2.a(context, defaultOptions);
    }

    @SuppressLint("VisibleForTests")
    @W
    public static void tearDown() {
        f_2.j();
    }

    @F
    public static ImageRequests withActivity(@F Activity activity) {
        return (ImageRequests) f_2.a(activity);
    }

    @F
    public static ImageRequests withFragmentActivity(@F FragmentActivity activity) {
        return (ImageRequests) f_2.a(activity);
    }

    @F
    public static ImageRequests withFragment(@F Fragment fragment) {
        return (ImageRequests) f_2.a(fragment);
    }

    @Deprecated
    @F
    public static ImageRequests withFragment(@F android.app.Fragment fragment) {
        return (ImageRequests) f_2.a(fragment);
    }

    @F
    public static ImageRequests withView(@F View view) {
        return (ImageRequests) f_2.a(view);
    }
}
