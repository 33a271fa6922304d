/*
 * An internal singleton function that does nothing and returns Unit.
 */
package com.github.velvevex.loadingbutton.customViews

internal object ProgressButtonRevertAnimation2 : Function0<Unit> {
    override fun invoke() = Unit
}
