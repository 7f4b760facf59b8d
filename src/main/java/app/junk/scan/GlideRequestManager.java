/*
 * Request manager subclass that makes every request builder a GlideRequestBuilder and keeps the
 * options it stores as GlideRequestOptions. i(Class) is the factory, k() goes through it with
 * Drawable, and the other builder methods cast whatever the parent returns.
 */
package app.junk.scan;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class GlideRequestManager extends com.bumptech.glide.m_2 {
    public GlideRequestManager(com.bumptech.glide.b_2 glide, i2.e_2 lifecycle, i2.k_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final com.bumptech.glide.l_2 i(Class resourceClass) {
        return new GlideRequestBuilder(b, this, resourceClass, this.c);
    }

    @Override
    public final com.bumptech.glide.l_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final com.bumptech.glide.l_2 k() {
        return (GlideRequestBuilder) i(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.l_2 m(Drawable drawable) {
        return (GlideRequestBuilder) super.m(drawable);
    }

    @Override
    public final com.bumptech.glide.l_2 n(Integer resourceId) {
        return (GlideRequestBuilder) super.n(resourceId);
    }

    @Override
    public final com.bumptech.glide.l_2 o(String url) {
        return (GlideRequestBuilder) super.o(url);
    }

    @Override
    public final com.bumptech.glide.m_2 r(l2.f_2 options) {
        // Runs the parent's r while holding this object's monitor, then returns this for chaining.
        synchronized (this) {
            super.r(options);
        }
        return this;
    }

    @Override
    public final void s(l2.f_2 options) {
        // Any other options type is passed through applyOptions on a new GlideRequestOptions
        // first, so both branches hand the parent a GlideRequestOptions.
        if (options instanceof GlideRequestOptions) {
            super.s(options);
        } else {
            super.s(new GlideRequestOptions().applyOptions(options));
        }
    }
}
