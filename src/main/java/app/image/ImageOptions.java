/*
 * Builds Glide request options and keeps the ImageOptions type through chained calls. Static
 * factories come in two kinds. Most return a fresh instance per call, which the caller may change
 * freely, while the preset factories build one shared instance on first use and store it in a
 * public static field. Presets are built with autoClone, so any change to one returns a changed
 * copy and the shared preset stays as it was. Instance overrides call the RequestOptions version
 * and cast the result. This holds because Glide returns either this object or a clone of it, and
 * cloning keeps the runtime class.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

/**
 * Subclass of RequestOptions whose overrides only narrow the return type to ImageOptions, so chained calls
 * keep it. Each cast needs the superclass method to return an ImageOptions.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {

    // 共享的预设实例，首次使用时创建并锁定
    public static ImageOptions fitCenterOptions;
    public static ImageOptions dontAnimateOptions;
    public static ImageOptions skipMemoryCacheOptions;
    public static ImageOptions centerInsideOptions;
    public static ImageOptions centerCropOptions;
    public static ImageOptions noTransformOptions;

    @NonNull
    @CheckResult
    public static ImageOptions noTransform() {
        // Checked on every call; after the first call, all callers share the same auto-cloning
        // instance.
        if (noTransformOptions == null) {
            // dontTransform clears the transformations and marks them not allowed, so Glide also
            // skips the scale-type transform it would otherwise add when loading into an
            // ImageView.
            noTransformOptions = new ImageOptions().dontTransform().autoClone();
        }
        return noTransformOptions;
    }

    @NonNull
    @CheckResult
    public static ImageOptions centerCropTransform() {
        if (centerCropOptions == null) {
            centerCropOptions = new ImageOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    /**
     * One value sets both target width and height; for example, 200 asks for a 200 by 200 load.
     */
    @NonNull
    @CheckResult
    public static ImageOptions overrideSize(@IntRange(from = 0L) int size) {
        return new ImageOptions().override(size);
    }

    /**
     * The placeholder resource is shown while the load runs.
     */
    @NonNull
    @CheckResult
    public static ImageOptions placeholderRes(@DrawableRes int resourceId) {
        return new ImageOptions().placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public static ImageOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static ImageOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    /**
     * Glide uses this value, in milliseconds, as the timeout for its HTTP requests.
     */
    @NonNull
    @CheckResult
    public static ImageOptions timeoutOf(@IntRange(from = 0L) int timeout) {
        return new ImageOptions().timeout(timeout);
    }

    // 它的所有方法目前都返回此类型
    @Override
    @NonNull
    public final ImageOptions lock() {
        // After locking, further changes throw IllegalStateException unless auto-clone is on.
        super.lock();
        return this;
    }

    /**
     * Optional variants apply the transform only when the loaded resource type supports it,
     * instead of failing the load as the plain variant does.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    /**
     * fitCenter scales the image to fit inside the target while keeping its aspect ratio.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public static ImageOptions errorDrawable(@Nullable Drawable drawable) {
        return new ImageOptions().error(drawable);
    }

    /**
     * The copy can be changed without touching this instance; Glide's clone also clears the locked
     * state.
     */
    @Override
    @CheckResult
    public final ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions override(int size) {
        return (ImageOptions) super.override(size);
    }

    /**
     * The fallback image is shown when the model to load is null.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions fallback(@DrawableRes int resourceId) {
        return (ImageOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions timeout(@IntRange(from = 0L) int timeout) {
        return (ImageOptions) super.timeout(timeout);
    }

    /**
     * centerCrop scales the image to fill the target and crops the overflow, keeping the aspect
     * ratio.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    /**
     * Skipping the memory cache still lets the disk cache be used.
     */
    @NonNull
    @CheckResult
    public static ImageOptions skipMemoryCacheOf(boolean flag) {
        return new ImageOptions().skipMemoryCache(flag);
    }

    @NonNull
    @CheckResult
    public static ImageOptions errorRes(@DrawableRes int resourceId) {
        return new ImageOptions().error(resourceId);
    }

    @NonNull
    @CheckResult
    public static ImageOptions noAnimation() {
        if (dontAnimateOptions == null) {
            // dontAnimate makes Glide decode animated sources such as GIFs as still images.
            dontAnimateOptions = new ImageOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    /**
     * centerInside shrinks an image larger than the target to fit, keeping the aspect ratio, and
     * leaves smaller images at their own size.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    /**
     * Stops Glide from decoding into hardware bitmaps, for code that must read or draw the pixels
     * in software.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions disallowHardwareConfig() {
        return (ImageOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions dontTransform() {
        return (ImageOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    public static ImageOptions overrideDimensions(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
        return new ImageOptions().override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @CheckResult
    public static ImageOptions circleCropTransform() {
        if (skipMemoryCacheOptions == null) {
            // circleCrop crops the image to a circle and leaves the corners transparent.
            skipMemoryCacheOptions = new ImageOptions().circleCrop().autoClone();
        }
        return skipMemoryCacheOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions error(@Nullable Drawable drawable) {
        return (ImageOptions) super.error(drawable);
    }

    /**
     * Glide throws IllegalArgumentException outside 0 to 1; a value of 0.5 loads at half the
     * target's width and height.
     */
    @NonNull
    @CheckResult
    public static ImageOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return new ImageOptions().sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    public static ImageOptions diskCacheStrategyOf(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return new ImageOptions().diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions useAnimationPool(boolean flag) {
        return (ImageOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @CheckResult
    public static ImageOptions priorityOf(@NonNull Priority priority) {
        return new ImageOptions().priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions placeholder(@DrawableRes int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public static ImageOptions placeholderDrawable(@Nullable Drawable drawable) {
        return new ImageOptions().placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions fallback(@Nullable Drawable drawable) {
        return (ImageOptions) super.fallback(drawable);
    }

    /**
     * The signature becomes part of the cache key, so changing it makes Glide load again instead
     * of reusing a cached copy.
     */
    @NonNull
    @CheckResult
    public static ImageOptions signatureOf(@NonNull com.bumptech.glide.load.Key signature) {
        return new ImageOptions().signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions error(@DrawableRes int resourceId) {
        return (ImageOptions) super.error(resourceId);
    }

    /**
     * Asks Glide for that resource class, for example Bitmap, instead of its default.
     */
    @NonNull
    @CheckResult
    public static ImageOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return new ImageOptions().decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    public static ImageOptions optionValue(@NonNull com.bumptech.glide.load.DecodeFormat option) {
        return new ImageOptions().format(option);
    }

    /**
     * Picks the video frame at this time, in microseconds, to decode as the image.
     */
    @NonNull
    @CheckResult
    public static ImageOptions frameTime(@IntRange(from = 0L) long frameTimeMicros) {
        return new ImageOptions().frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static ImageOptions downsampleOf(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return new ImageOptions().downsample(strategy);
    }

    /**
     * Quality, from 0 to 100, used when Glide encodes transformed bitmaps into the disk cache.
     */
    @NonNull
    @CheckResult
    public static ImageOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) int quality) {
        return new ImageOptions().encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static ImageOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new ImageOptions().encodeFormat(format);
    }

    /**
     * Unlike the preset factories, this builds a new instance on every call, because the
     * transformation argument can differ each time.
     */
    @NonNull
    @CheckResult
    public static ImageOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new ImageOptions().transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions skipMemoryCache(boolean flag) {
        return (ImageOptions) super.skipMemoryCache(flag);
    }

    /**
     * Takes any Glide option; the value type must match the option's type parameter.
     */
    @NonNull
    @CheckResult
    public static <T> ImageOptions option(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        return new ImageOptions().set(option, value);
    }

    /**
     * Width and height in pixels; for example, a 1000 by 500 source with override(100, 100) and
     * then fitCenter comes out at 100 by 50.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> ImageOptions set(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        return (ImageOptions) super.set(option, value);
    }

    /**
     * With true, a load that misses every cache fails instead of fetching the source.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions onlyRetrieveFromCache(boolean flag) {
        return (ImageOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    /**
     * Sets which data, source or decoded, is written to and read from the disk cache.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.optionalTransform(transformation);
    }

    /**
     * The priority orders this request against other waiting loads.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> ImageOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (ImageOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions placeholder(@Nullable Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }

    /**
     * The theme is used when placeholder, error and fallback resources are loaded as drawables.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions theme(@Nullable Resources.Theme theme) {
        return (ImageOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions signature(@NonNull com.bumptech.glide.load.Key transformation) {
        return (ImageOptions) super.signature(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    /**
     * Sets the bitmap format used when transformed results are written to the disk cache.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (ImageOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (ImageOptions) super.frame(frameTimeMicros);
    }

    /**
     * DecodeFormat picks the bitmap config; for example, PREFER_RGB_565 uses 2 bytes per pixel
     * against 4 for ARGB_8888, halving memory.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions format(@NonNull com.bumptech.glide.load.DecodeFormat option) {
        return (ImageOptions) super.format(option);
    }

    /**
     * The strategy decides how the source is sampled down toward the target size during decoding.
     */
    @Override
    @NonNull
    @CheckResult
    public final ImageOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    /**
     * Applies the transformations in the given order, each one to the result of the one before.
     */
    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final ImageOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> ImageOptions transform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (ImageOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final ImageOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Accepts any options, not only ImageOptions, and still returns this type through the cast.
        return (ImageOptions) super.apply(options);
    }

    /**
     * Marks this instance locked so that each later change runs on a clone, which is what keeps
     * the shared presets unchanged.
     */
    @Override
    @NonNull
    public final ImageOptions autoClone() {
        return (ImageOptions) super.autoClone();
    }
}
