/*
 * A private singleton function whose invoke does nothing and returns Unit.
 */
package com.github.velvevex.loadingbutton.customViews

private object ProgressButtonStartAnimation1 : Function0<Unit> {
    override fun invoke() = Unit
}
