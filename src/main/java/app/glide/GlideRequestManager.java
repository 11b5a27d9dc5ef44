package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * as() is the factory for every typed builder, so asBitmap(), asDrawable() and load calls return
 * GlideRequestBuilder, and their casts depend on that.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // This uses the inherited glide and context fields, and this manager becomes the builder's
        // owner.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * This is a separate method name, not an override, so it does not hide
     * RequestManager.load(String).
     */
    public GlideRequestBuilder<Drawable> loadString(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Incoming options are always passed to the superclass as GlideRequestOptions, so later casts
     * to that type hold.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (!(options instanceof GlideRequestOptions)) {
            // Copy foreign options into the app's own options type.
            options = new GlideRequestOptions().apply(options);
        }
        // A foreign options object is passed to the superclass as a copy, so later changes to the
        // caller's object do not affect it.
        super.setRequestOptions(options);
    }
}
