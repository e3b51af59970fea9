package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.b.a.F;
import b.b.a.G;
import b.b.a.j_2;
import b.b.a.p;
import b.b.a.q;
import b.b.a.x;

import e.c.a.e.n;
import e.c.a.i.g_2;
import e.c.a.l_2;

/**
 * Subclass of g_2 whose overrides only narrow the return type to ImageOptions, so chained calls
 * keep it. Each cast needs the superclass method to return an ImageOptions.
 */
public final class ImageOptions extends g_2 implements Cloneable {

    // 共享的预设实例，首次使用时创建并锁定
    public static ImageOptions fitCenterOptions;
    public static ImageOptions dontAnimateOptions;
    public static ImageOptions skipMemoryCacheOptions;
    public static ImageOptions centerInsideOptions;
    public static ImageOptions centerCropOptions;
    public static ImageOptions noTransformOptions;

    @F
    @j_2
    public static ImageOptions noTransform() {
        // Built once and then returned on every call, so all callers share this object. Start from
        // new ImageOptions() to get different settings.
        if (noTransformOptions == null) {
            noTransformOptions = new ImageOptions().j().a();
        }
        return noTransformOptions;
    }

    @F
    @j_2
    public static ImageOptions centerCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new ImageOptions().k().a();
        }
        return centerCropOptions;
    }

    @F
    @j_2
    public static ImageOptions overrideSize(@x(from = 0L) int size) {
        // Factories that take arguments build a new, unshared instance on every call, unlike the
        // presets.
        return new ImageOptions().f(size);
    }

    @F
    @j_2
    public static ImageOptions placeholderRes(@p int resourceId) {
        return new ImageOptions().h(resourceId);
    }

    @F
    @j_2
    public static ImageOptions fitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageOptions().l().a();
        }
        return fitCenterOptions;
    }

    @F
    @j_2
    public static ImageOptions centerInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageOptions().f().a();
        }
        return centerInsideOptions;
    }

    @F
    @j_2
    public static ImageOptions timeout(@x(from = 0L) int timeout) {
        return new ImageOptions().j(timeout);
    }

    // 它的所有方法目前都返回此类型
    @Override
    @F
    public final ImageOptions R() {
        // Unlike the other overrides, this returns this directly rather than casting what super
        // returns.
        super.R();
        return this;
    }

    @Override
    @F
    @j_2
    public final ImageOptions U() {
        return (ImageOptions) super.U();
    }

    @Override
    @F
    @j_2
    public final ImageOptions V() {
        return (ImageOptions) super.V();
    }

    @Override
    @F
    @j_2
    public final ImageOptions W() {
        return (ImageOptions) super.W();
    }

    @Override
    @F
    @j_2
    public final ImageOptions X() {
        return (ImageOptions) super.X();
    }

    @Override
    @F
    @j_2
    public final ImageOptions l() {
        return (ImageOptions) super.l();
    }

    @F
    @j_2
    public static ImageOptions errorDrawable(@G Drawable drawable) {
        return new ImageOptions().d(drawable);
    }

    @Override
    @j_2
    public final ImageOptions clone() {
        // The cast needs super.clone() to keep the runtime class ImageOptions.
        return (ImageOptions) super.clone();
    }

    @Override
    @F
    @j_2
    public final ImageOptions f(int size) {
        return (ImageOptions) super.f(size);
    }

    @Override
    @F
    @j_2
    public final ImageOptions h(@p int resourceId) {
        return (ImageOptions) super.h(resourceId);
    }

    @Override
    @F
    @j_2
    public final ImageOptions j(@x(from = 0L) int timeout) {
        return (ImageOptions) super.j(timeout);
    }

    @Override
    @F
    @j_2
    public final ImageOptions k() {
        return (ImageOptions) super.k();
    }

    @F
    @j_2
    public static ImageOptions onlyRetrieveFromCache(boolean flag) {
        return new ImageOptions().b(flag);
    }

    @F
    @j_2
    public static ImageOptions errorRes(@p int resourceId) {
        return new ImageOptions().c(resourceId);
    }

    @F
    @j_2
    public static ImageOptions dontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new ImageOptions().d().a();
        }
        return dontAnimateOptions;
    }

    @Override
    @F
    @j_2
    public final ImageOptions f() {
        return (ImageOptions) super.f();
    }

    @Override
    @F
    @j_2
    public final ImageOptions h() {
        return (ImageOptions) super.h();
    }

    @Override
    @F
    @j_2
    public final ImageOptions j() {
        return (ImageOptions) super.j();
    }

    @F
    @j_2
    public static ImageOptions overrideDimensions(@x(from = 0L) int width, @x(from = 0L) int height) {
        return new ImageOptions().b(width, height);
    }

    @Override
    @F
    @j_2
    public final ImageOptions d(boolean flag) {
        return (ImageOptions) super.d(flag);
    }

    @F
    @j_2
    public static ImageOptions skipMemoryCache() {
        if (skipMemoryCacheOptions == null) {
            skipMemoryCacheOptions = new ImageOptions().b().a();
        }
        return skipMemoryCacheOptions;
    }

    @Override
    @F
    @j_2
    public final ImageOptions d(@G Drawable drawable) {
        return (ImageOptions) super.d(drawable);
    }

    @F
    @j_2
    public static ImageOptions sizeMultiplier(@q(from = 0.0, to = 1.0) float sizeMultiplier) {
        // sizeMultiplier is annotated from 0.0 to 1.0.
        return new ImageOptions().a(sizeMultiplier);
    }

    @Override
    @F
    @j_2
    public final ImageOptions d() {
        return (ImageOptions) super.d();
    }

    @F
    @j_2
    public static ImageOptions diskCacheStrategy(@F e.c.a.e.b.q strategy) {
        return new ImageOptions().a(strategy);
    }

    @Override
    @F
    @j_2
    public final ImageOptions e(boolean flag) {
        return (ImageOptions) super.e(flag);
    }

    @F
    @j_2
    public static ImageOptions priority(@F l_2 priority) {
        return new ImageOptions().a(priority);
    }

    @Override
    @F
    @j_2
    public final ImageOptions e(@p int resourceId) {
        return (ImageOptions) super.e(resourceId);
    }

    @F
    @j_2
    public static ImageOptions placeholderDrawable(@G Drawable drawable) {
        return new ImageOptions().a(drawable);
    }

    @Override
    @F
    @j_2
    public final ImageOptions c(@G Drawable drawable) {
        return (ImageOptions) super.c(drawable);
    }

    @F
    @j_2
    public static ImageOptions transform(@F e.c.a.e.g_2 transformation) {
        return new ImageOptions().a(transformation);
    }

    @Override
    @F
    @j_2
    public final ImageOptions c(@p int resourceId) {
        return (ImageOptions) super.c(resourceId);
    }

    @F
    @j_2
    public static ImageOptions decodeTypeOf(@F Class<?> resourceClass) {
        return new ImageOptions().a(resourceClass);
    }

    @Override
    @F
    @j_2
    public final ImageOptions c(@F n<Bitmap> transformation) {
        return (ImageOptions) super.c(transformation);
    }

    @F
    @j_2
    public static ImageOptions optionValue(@F e.c.a.e.b_2 option) {
        return new ImageOptions().a(option);
    }

    @F
    @j_2
    public static ImageOptions frameTime(@x(from = 0L) long frameTimeMicros) {
        return new ImageOptions().a(frameTimeMicros);
    }

    @F
    @j_2
    public static ImageOptions downsample(@F e.c.a.e.d.a.n strategy) {
        return new ImageOptions().a(strategy);
    }

    @F
    @j_2
    public static ImageOptions encodeQuality(@x(from = 0L, to = 100L) int quality) {
        // quality is annotated from 0 to 100; frame time, timeout and sizes from 0.
        return new ImageOptions().a(quality);
    }

    @F
    @j_2
    public static ImageOptions encodeFormat(@F Bitmap.CompressFormat format) {
        return new ImageOptions().a(format);
    }

    @F
    @j_2
    public static ImageOptions bitmapTransform(@F n<Bitmap> transformation) {
        return new ImageOptions().c(transformation);
    }

    @Override
    @F
    @j_2
    public final ImageOptions b(boolean flag) {
        return (ImageOptions) super.b(flag);
    }

    @F
    @j_2
    public static <T> ImageOptions set(@F e.c.a.e.j_2<T> option, @F T value) {
        // The value type is tied to the option's T, so a mismatch fails at compile time.
        return new ImageOptions().b(option, value);
    }

    @Override
    @F
    @j_2
    public final ImageOptions b(int width, int height) {
        return (ImageOptions) super.b(width, height);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@q(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageOptions) super.a(sizeMultiplier);
    }

    @Override
    @F
    @j_2
    public final <T> ImageOptions b(@F e.c.a.e.j_2<T> option, @F T value) {
        return (ImageOptions) super.b(option, value);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(boolean flag) {
        return (ImageOptions) super.a(flag);
    }

    @Override
    @F
    @j_2
    public final ImageOptions b() {
        return (ImageOptions) super.b();
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@F e.c.a.e.b.q strategy) {
        return (ImageOptions) super.a(strategy);
    }

    @Override
    @F
    @j_2
    public final ImageOptions b(@F n<Bitmap> transformation) {
        return (ImageOptions) super.b(transformation);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@F l_2 priority) {
        return (ImageOptions) super.a(priority);
    }

    @Override
    @F
    @j_2
    public final <T> ImageOptions b(@F Class<T> resourceClass, @F n<T> transformation) {
        return (ImageOptions) super.b(resourceClass, transformation);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@G Drawable drawable) {
        return (ImageOptions) super.a(drawable);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@G Resources.Theme theme) {
        return (ImageOptions) super.a(theme);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@F e.c.a.e.g_2 transformation) {
        return (ImageOptions) super.a(transformation);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@F Class<?> resourceClass) {
        return (ImageOptions) super.a(resourceClass);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@F Bitmap.CompressFormat format) {
        return (ImageOptions) super.a(format);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@x(from = 0L, to = 100L) int quality) {
        return (ImageOptions) super.a(quality);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@x(from = 0L) long frameTimeMicros) {
        return (ImageOptions) super.a(frameTimeMicros);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@F e.c.a.e.b_2 option) {
        return (ImageOptions) super.a(option);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@F e.c.a.e.d.a.n strategy) {
        return (ImageOptions) super.a(strategy);
    }

    /**
     * SafeVarargs is allowed here only because the method is final; the array is passed straight
     * to super.
     */
    @Override
    @SafeVarargs
    @F
    @j_2
    public final ImageOptions a(@F n<Bitmap>... transformations) {
        return (ImageOptions) super.a(transformations);
    }

    @Override
    @F
    @j_2
    public final <T> ImageOptions a(@F Class<T> resourceClass, @F n<T> transformation) {
        return (ImageOptions) super.a(resourceClass, transformation);
    }

    @Override
    @F
    @j_2
    public final ImageOptions a(@F g_2 options) {
        // Accepts any g_2, not only ImageOptions, and still returns this type through the cast.
        return (ImageOptions) super.a(options);
    }

    @Override
    @F
    public final ImageOptions a() {
        return (ImageOptions) super.a();
    }
}
