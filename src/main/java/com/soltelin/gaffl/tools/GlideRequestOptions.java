/*
 * Subclass of Glide's RequestOptions in which each shown override only calls the inherited method
 * and casts the result to GlideRequestOptions. This keeps GlideRequestOptions as the static type
 * through chained calls. No state or behaviour is added beyond those casts. Each cast succeeds
 * only when the inherited method returns an instance of this class at runtime; any other result
 * raises ClassCastException at the call site.
 */
package com.soltelin.gaffl.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose builder methods return this type.
 */

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Starts from the inherited default settings; this class declares no fields of its own.
     */
    public GlideRequestOptions() {
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * The cast relies on the inherited clone producing an object of this runtime class.
     */
    @Override
    @SuppressWarnings({"MethodDoesntCallSuperMethod"})
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The raw Class parameter is passed through unchanged, so the decoded resource type gets no
     * compile-time check here.
     */
    @Override
    public GlideRequestOptions decode(Class clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions k(int i) {
        return (GlideRequestOptions) super.k(i);
    }

    @Override
    public GlideRequestOptions l(Drawable drawable) {
        return (GlideRequestOptions) super.l(drawable);
    }

    @Override
    public GlideRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions c0(int resourceId) {
        return (GlideRequestOptions) super.c0(resourceId);
    }

    @Override
    public GlideRequestOptions d0(Drawable drawable) {
        return (GlideRequestOptions) super.d0(drawable);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter ties the value to the option's declared type, so a mismatched value fails
     * to compile.
     */
    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions l0(com.bumptech.glide.load.c signature) {
        return (GlideRequestOptions) super.l0(signature);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions n0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.n0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions p0(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.p0(transformation);
    }

    /**
     * The varargs array is handed straight to the inherited t0, so an empty call passes an empty
     * array.
     */
    @Override
    public final GlideRequestOptions t0(Transformation... transformations) {
        return (GlideRequestOptions) super.t0(transformations);
    }

    @Override
    public GlideRequestOptions u0(boolean b) {
        return (GlideRequestOptions) super.u0(b);
    }

    /**
     * Accepts another options object of any subtype and returns this type so chaining can
     * continue.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }

}
