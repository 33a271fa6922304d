/*
 * Draws a time string as coloured text on a new transparent bitmap, which ActivityNotifier places
 * into one of its notification layouts.
 */
package com.soltelin.gaffl.notification.service

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.core.content.res.ResourcesCompat

import com.soltelin.gaffl.R

/**
 * Renders the given time text into a small bitmap, with the text colour
 * chosen from the current night mode.
 */
object TimeBadgeRenderer {

    fun createTimeBadge(context: Context, time: String): Bitmap {
        // ARGB_8888 bitmaps start fully transparent, so only the glyphs show; the 200x84 size is
        // in raw pixels.
        val bitmap = Bitmap.createBitmap(200, 84, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val typeface = ResourcesCompat.getFont(context, R.font.poppins_bold)

        val paint = Paint().apply {
            isAntiAlias = true
            isSubpixelText = true
            this.typeface = typeface
            style = Paint.Style.FILL
        }

        // Only the night bits of uiMode decide the colour: white at night, dark grey by day, red
        // when undefined.
        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> paint.color = Color.WHITE
            Configuration.UI_MODE_NIGHT_NO -> paint.color = Color.DKGRAY
            Configuration.UI_MODE_NIGHT_UNDEFINED -> paint.color = Color.RED
        }

        paint.textSize = 32F
        paint.textAlign = Paint.Align.CENTER
        // With CENTER alignment, x=60 is the text's horizontal midpoint and y=50 its baseline;
        // size 32 is in pixels and is not scaled for density.
        canvas.drawText(time, 60F, 50F, paint)

        return bitmap
    }
}
