/*
 * Narrows Glide's RequestOptions so each chained call returns GlideRequestOptions, using the same
 * call-super-then-cast pattern as GlideRequestBuilder. GlideRequestManager.setRequestOptions
 * relies on this type: it copies options of any other class into a new instance through apply
 * before storing them. Because the class is final, every cast here targets exactly this type. The
 * casts hold only while the superclass methods return this object or a same-class copy.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

public final class GlideRequestOptions extends RequestOptions {

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean option) {
        return (GlideRequestOptions) super.skipMemoryCache(option);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transform) {
        return (GlideRequestOptions) super.transform(transform);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean option) {
        return (GlideRequestOptions) super.useAnimationPool(option);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        // Copies the options set on o onto this object. GlideRequestManager calls it on a fresh
        // instance to convert options of another class.
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    public GlideRequestOptions lock() {
        // After locking, Glide throws IllegalStateException on any further change to this object;
        // call clone() first to get an editable copy.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy starts unlocked, so it can be changed even when this object was locked.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Width and height are in pixels and replace the measured size of whatever target these
        // options are applied to.
        return (GlideRequestOptions) super.override(width, height);
    }
}
