/*
 * Turns a view background Drawable into a GradientDrawable by unwrapping insets, ripples, state
 * lists and layers. It throws a RuntimeException when no shape or colour can be reached.
 */
package com.github.velvevex.loadingbutton.utils

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable

fun Drawable.toGradientDrawable(): GradientDrawable {
    return when {
        this is GradientDrawable -> this
        // A plain colour becomes a new GradientDrawable filled with that colour, so changes to the
        // result do not touch the original background.
        this is ColorDrawable -> {
            val shapeDrawable = GradientDrawable()
            shapeDrawable.setColor(this.color)
            shapeDrawable
        }
        // Uses the inset's inner drawable and, for a ripple, its layer 0, then converts
        // recursively. A null inner drawable throws.
        this is InsetDrawable -> drawable?.let { visibleDrawable ->
            when (visibleDrawable) {
                is RippleDrawable -> visibleDrawable.getDrawable(0).toGradientDrawable()
                else -> visibleDrawable.toGradientDrawable()
            }
        } ?: throw RuntimeException("Error reading background... Use a shape or a color in xml!")
        // Only the drawable for the current state is used, and it must already be a
        // GradientDrawable because it is not converted further.
        this is StateListDrawable -> this.current as? GradientDrawable
            ?: throw RuntimeException("Error reading background... Use a shape or a color in xml!")
        // Recurses into the bottom layer only; other layers are ignored.
        this is LayerDrawable -> getDrawable(0).toGradientDrawable()
        else -> throw RuntimeException("Error reading background... Use a shape or a color in xml!")
    }
}
