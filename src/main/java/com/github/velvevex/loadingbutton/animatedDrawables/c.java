/*
 * Declares an abstract Android Drawable that is also Animatable, plus static helpers that each
 * take an instance as their first argument; every helper body throws a NullPointerException on
 * entry, so none returns its declared value.
 */
package com.github.velvevex.loadingbutton.animatedDrawables;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class c extends Drawable implements Animatable {

    public static final Animator a(c $this) {
        throw null;
    }

    public static final double b(c $this) {
        throw null;
    }

    public static final double c(c $this) {
        throw null;
    }

    public static final float d(c $this) {
        throw null;
    }

    public static final float e(c $this) {
        throw null;
    }

    public static final float f(c $this) {
        throw null;
    }

    public static final Animator g(c $this, float from, TimeInterpolator interpolator) {
        throw null;
    }

}
