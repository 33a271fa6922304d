/*
 * Walks a Context's wrapper chain through baseContext, at most 20 steps, and returns the first
 * LifecycleOwner, else null.
 */
package com.soltelin.gaffl.tools

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

fun Context.findLifecycleOwner(): LifecycleOwner? {
  var currentContext = this
  var iterations = 0
  while (currentContext !is LifecycleOwner && iterations < 20) {
    // Casting throws if a non-owner isn't a ContextWrapper.
    currentContext = (currentContext as ContextWrapper).baseContext
    iterations++
  }

  return currentContext as? LifecycleOwner
}
