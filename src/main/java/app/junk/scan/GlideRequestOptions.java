/*
 * Subclass of l2.f_2 in which each override forwards to the parent and casts the result to
 * GlideRequestOptions, so chained option calls keep this type. GlideRequestManager.s uses
 * applyOptions to wrap options of any other type. The overrides follow GlideRequestBuilder, with
 * the same reroutes for h, m and z, but clone goes to d_4 here, not I_3.
 */
package app.junk.scan;

public final class GlideRequestOptions extends l2.f_2 {
    @Override
    public final l2.a_2 E() {
        return (GlideRequestOptions) super.E();
    }

    /**
     * Makes the same call as a(options) but is declared to return GlideRequestOptions, so callers
     * need no cast.
     */
    public final GlideRequestOptions applyOptions(l2.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final l2.a_2 a(l2.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final l2.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final l2.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * Returns super.d_4(), the same result as the d_4 override.
     */
    @Override
    public final Object clone() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final l2.a_2 d_4() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final l2.a_2 e(Class decodeClass) {
        return (GlideRequestOptions) super.e(decodeClass);
    }

    @Override
    public final l2.a_2 f(V1.m_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public final l2.a_2 g() {
        return (GlideRequestOptions) super.g();
    }

    /**
     * Calls w with the fixed key c2.m_2.g and the argument as value, instead of super.h.
     */
    @Override
    public final l2.a_2 h(c2.m_2 downsampleStrategy) {
        return (GlideRequestOptions) w(c2.m_2.g, downsampleStrategy);
    }

    @Override
    public final l2.a_2 i(int options) {
        return (GlideRequestOptions) super.i(options);
    }

    /**
     * Sets the inherited field v and returns this without calling the parent's m.
     */
    @Override
    public final l2.a_2 m() {
        v = true;
        return this;
    }

    @Override
    public final l2.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final l2.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final l2.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final l2.a_2 r(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.r(overrideWidth, overrideHeight);
    }

    @Override
    public final l2.a_2 s(int resourceId) {
        return (GlideRequestOptions) super.s(resourceId);
    }

    @Override
    public final l2.a_2 t() {
        return (GlideRequestOptions) super.t();
    }

    @Override
    public final l2.a_2 w(T1.h_2 option, Object value) {
        return (GlideRequestOptions) super.w(option, value);
    }

    @Override
    public final l2.a_2 x(T1.e_2 signature) {
        return (GlideRequestOptions) super.x(signature);
    }

    @Override
    public final l2.a_2 y() {
        return (GlideRequestOptions) super.y();
    }

    @Override
    public final l2.a_2 z(T1.m_2 option) {
        return (GlideRequestOptions) A(option, true);
    }
}
