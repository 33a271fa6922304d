/*
 * An empty private singleton function that returns Unit when invoked.
 */
package com.github.velvevex.loadingbutton.customViews

private object ProgressButtonRevertAnimation1 : Function0<Unit> {
    override fun invoke() = Unit
}
