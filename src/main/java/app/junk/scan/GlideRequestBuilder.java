/*
 * Subclass of com.bumptech.glide.l_2 in which each override forwards to a parent method and casts
 * the result to GlideRequestBuilder, so chained calls keep this type. GlideRequestManager creates
 * it in its i(Class) override. Most overrides call the parent method of the same name, and the
 * ones that route elsewhere are noted at each method. Each cast throws ClassCastException if the
 * parent returns an object of another type.
 */
package app.junk.scan;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class GlideRequestBuilder extends com.bumptech.glide.l_2 {
    /**
     * All four arguments pass to the parent unchanged; GlideRequestManager.i supplies its fields b
     * and c and itself.
     */
    public GlideRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.m_2 requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final l2.a_2 D(T1.m_2[] options) {
        return (GlideRequestBuilder) super.D(options);
    }

    @Override
    public final l2.a_2 E() {
        return (GlideRequestBuilder) super.E();
    }

    @Override
    public final com.bumptech.glide.l_2 F(l2.e_2 requestListener) {
        return (GlideRequestBuilder) super.F(requestListener);
    }

    @Override
    public final com.bumptech.glide.l_2 G_4(l2.a_2 requestOptions) {
        return (GlideRequestBuilder) super.G_4(requestOptions);
    }

    @Override
    public final com.bumptech.glide.l_2 I_3() {
        return (GlideRequestBuilder) super.I_3();
    }

    /**
     * Goes to P with the same argument, not to super.L.
     */
    @Override
    public final com.bumptech.glide.l_2 L(S1.d_2 thumbnailRequest) {
        return (GlideRequestBuilder) P(thumbnailRequest);
    }

    @Override
    public final com.bumptech.glide.l_2 M(Drawable drawable) {
        return (GlideRequestBuilder) super.M(drawable);
    }

    @Override
    public final com.bumptech.glide.l_2 N(Integer resourceId) {
        return (GlideRequestBuilder) super.N(resourceId);
    }

    /**
     * Also routed to P, like L; the two differ only in argument type.
     */
    @Override
    public final com.bumptech.glide.l_2 O(String url) {
        return (GlideRequestBuilder) P(url);
    }

    /**
     * Routed to super.G_4, the same path the G_4 override takes.
     */
    @Override
    public final l2.a_2 a(l2.a_2 options) {
        return (GlideRequestBuilder) super.G_4(options);
    }

    /**
     * clone, d_4 and I_3 all end in super.I_3(), so the three give the same result.
     */
    @Override
    public final Object clone() {
        return (GlideRequestBuilder) super.I_3();
    }

    @Override
    public final l2.a_2 d_4() {
        return (GlideRequestBuilder) super.I_3();
    }

    @Override
    public final l2.a_2 e(Class decodeClass) {
        return (GlideRequestBuilder) super.e(decodeClass);
    }

    @Override
    public final l2.a_2 f(V1.m_2 diskCacheStrategy) {
        return (GlideRequestBuilder) super.f(diskCacheStrategy);
    }

    @Override
    public final l2.a_2 g() {
        return (GlideRequestBuilder) super.g();
    }

    /**
     * Calls this class's w with the fixed key c2.m_2.g and the argument as value, instead of
     * super.h.
     */
    @Override
    public final l2.a_2 h(c2.m_2 downsampleStrategy) {
        return (GlideRequestBuilder) w(c2.m_2.g, downsampleStrategy);
    }

    @Override
    public final l2.a_2 i(int options) {
        return (GlideRequestBuilder) super.i(options);
    }

    @Override
    public final l2.a_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final l2.a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    /**
     * Only sets the inherited field v to true and returns this; the parent's m is never called.
     */
    @Override
    public final l2.a_2 m() {
        v = true;
        return this;
    }

    @Override
    public final l2.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final l2.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final l2.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final l2.a_2 r(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.r(overrideWidth, overrideHeight);
    }

    @Override
    public final l2.a_2 s(int resourceId) {
        return (GlideRequestBuilder) super.s(resourceId);
    }

    @Override
    public final l2.a_2 t() {
        return (GlideRequestBuilder) super.t();
    }

    @Override
    public final l2.a_2 w(T1.h_2 option, Object value) {
        return (GlideRequestBuilder) super.w(option, value);
    }

    @Override
    public final l2.a_2 x(T1.e_2 signature) {
        return (GlideRequestBuilder) super.x(signature);
    }

    @Override
    public final l2.a_2 y() {
        return (GlideRequestBuilder) super.y();
    }

    /**
     * Forwards to A with true as the second argument, instead of super.z.
     */
    @Override
    public final l2.a_2 z(T1.m_2 option) {
        return (GlideRequestBuilder) A(option, true);
    }
}
