package com.soltelin.gaffl.walkme

import android.content.Context
import android.graphics.Color
import com.soltelin.gaffl.R
import com.soltelin.gaffl.ai.views.AiActivity
import com.soltelin.gaffl.home.view.HomeActivity
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils

/**
 * All builders share the arguments id (anchor view), text (string resource) and gravity. The home
 * and popup builders use layout popup_btns, which puts the text in sub_title.
 */
object TooltipBuilder {
    //region Generic builders
    fun buildHomeTooltip(context: Context, id: Int, text: Int, gravity: Int): SimpleTooltip = SimpleTooltip.Builder(context)
        .anchorView((context as HomeActivity).findViewById(id))
        .V(text)
        .Q(gravity)
        .T(Color.BLACK)
        .R(2)
        .M(6f)
        .O(false)
        .N(false)
        .W(false)
        .T(Color.BLACK)
        .S(true)
        .H(false)
        .animationDuration(200)
        .J(SimpleTooltipUtils.e(5f))
        .contentView(R.layout.popup_btns, R.id.sub_title)
        .P(true)
        .build()

    /**
     * Same as buildHomeTooltip except it passes 0 instead of 2 to R and sets no animationDuration
     * or J.
     */
    fun buildPopupTooltip(context: Context, id: Int, text: Int, gravity: Int): SimpleTooltip = SimpleTooltip.Builder(context)
        .anchorView((context as HomeActivity).findViewById(id))
        .V(text)
        .Q(gravity)
        .T(Color.BLACK)
        .R(0)
        .M(6f)
        .O(false)
        .N(false)
        .W(false)
        .T(Color.BLACK)
        .S(true)
        .H(false)
        .contentView(R.layout.popup_btns, R.id.sub_title)
        .P(true)
        .build()

    /**
     * Needs an AiActivity context and uses layout ai_browsing. Any other context throws
     * ClassCastException.
     */
    fun buildAiBrowsingTooltip(context: Context, id: Int, text: Int, gravity: Int): SimpleTooltip = SimpleTooltip.Builder(context)
        .anchorView((context as AiActivity).findViewById(id))
        .V(text)
        .Q(gravity)
        .M(6f)
        .U(false)
        .W(true)
        .O(true)
        .N(false)
        .S(true)
        .H(false)
        .contentView(R.layout.ai_browsing, R.id.sub_title)
        .P(true)
        .build()
    //endregion
}
