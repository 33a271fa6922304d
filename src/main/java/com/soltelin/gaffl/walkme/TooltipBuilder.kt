/*
 * Builds SimpleTooltip instances with fixed styling for the guided tours. Each method anchors the
 * tooltip to a view found by id in the given activity, sets a string resource as its text and a
 * gravity, and inflates a custom content layout whose sub_title view receives that text. The
 * returned tooltip is not yet shown: callers look up the layout's other views, attach listeners
 * and then call show().
 */
package com.soltelin.gaffl.walkme

import android.content.Context
import android.graphics.Color
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.views.AiActivity
import com.soltelin.gaffl.home.view.HomeActivity
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils

/**
 * Keeps no state; every call builds and returns a new tooltip.
 */
object TooltipBuilder {
    /**
     * Returns the object itself, so TooltipBuilder.instance and TooltipBuilder reach the same
     * builders.
     */
    val instance: TooltipBuilder get() = this

    //region Generic builders
    fun buildHomeTooltip(context: Context, id: Int, text: Int, gravity: Int): SimpleTooltip = SimpleTooltip.Builder(context)
        .anchorView((context as HomeActivity).findViewById(id))
        .text(text)
        .gravity(gravity)
        .arrowColor(Color.BLACK)
        .highlightShape(2)
        .margin(6f)
        .dismissOnOutsideTouch(false)
        .dismissOnInsideTouch(false)
        .transparentOverlay(false)
        .arrowColor(Color.BLACK)
        .showArrow(true)
        .animated(false)
        .animationDuration(200)
        .animationPadding(SimpleTooltipUtils.pxFromDp(5f))
        .contentView(R.layout.popup_btns, R.id.sub_title)
        .focusable(true)
        .build()

    /**
     * Same as buildHomeTooltip except it passes 0 instead of 2 to highlightShape and sets no
     * animationDuration or animationPadding.
     */
    fun buildPopupTooltip(context: Context, id: Int, text: Int, gravity: Int): SimpleTooltip = SimpleTooltip.Builder(context)
        .anchorView((context as HomeActivity).findViewById(id))
        .text(text)
        .gravity(gravity)
        .arrowColor(Color.BLACK)
        .highlightShape(0)
        .margin(6f)
        .dismissOnOutsideTouch(false)
        .dismissOnInsideTouch(false)
        .transparentOverlay(false)
        .arrowColor(Color.BLACK)
        .showArrow(true)
        .animated(false)
        .contentView(R.layout.popup_btns, R.id.sub_title)
        .focusable(true)
        .build()

    /**
     * Casts the context to AiActivity, so it needs that activity rather than HomeActivity. Unlike
     * the other two builders it is non-modal, uses a transparent overlay, closes on outside taps,
     * sets no arrow colour or highlight shape, and inflates ai_browsing.
     */
    fun buildAiBrowsingTooltip(context: Context, id: Int, text: Int, gravity: Int): SimpleTooltip = SimpleTooltip.Builder(context)
        .anchorView((context as AiActivity).findViewById(id))
        .text(text)
        .gravity(gravity)
        .margin(6f)
        .modal(false)
        .transparentOverlay(true)
        .dismissOnOutsideTouch(true)
        .dismissOnInsideTouch(false)
        .showArrow(true)
        .animated(false)
        .contentView(R.layout.ai_browsing, R.id.sub_title)
        .focusable(true)
        .build()
    //endregion
}
