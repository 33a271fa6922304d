/*
 * Extends the Material bottom-sheet behavior with a switch that, when off, makes the sheet ignore
 * drags. Each touch and nested-scroll hook forwards to the superclass only while swipeEnabled is
 * true. Otherwise the hooks return false or do nothing. setSwipeable can be called at any time and
 * takes effect on the next event.
 */
package com.soltelin.gaffl.tools

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View?> : BottomSheetBehavior<V> {
  /**
   * Starts true, so the sheet acts as a normal bottom sheet until setSwipeable(false).
   */
  private var swipeEnabled = true

  fun setSwipeable(swipeable: Boolean) {
    swipeEnabled = swipeable
  }

  @SuppressLint("RestrictedApi")
  constructor() : super()

  /**
   * CoordinatorLayout uses this constructor when the behavior is declared in a layout's XML
   * attributes.
   */
  @SuppressLint("RestrictedApi")
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  @SuppressLint("RestrictedApi")
  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V & Any,
    directTargetChild: View,
    target: View,
    axes: Int,
    type: Int
  ): Boolean {
    // Returning false means the coordinator won't send this sheet the later callbacks of that
    // nested scroll.
    return if (swipeEnabled) super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes,
      type
    ) else false
  }

  @SuppressLint("RestrictedApi")
  override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V & Any, target: View, type: Int) {
    if (swipeEnabled) super.onStopNestedScroll(coordinatorLayout, child, target, type)
  }

  @SuppressLint("RestrictedApi")
  override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V & Any, event: MotionEvent): Boolean {
    // False here lets the touch go to the child views instead of starting a drag of the sheet.
    return if (swipeEnabled) super.onInterceptTouchEvent(parent, child, event) else false
  }

  @SuppressLint("RestrictedApi")
  override fun onTouchEvent(parent: CoordinatorLayout, child: V & Any, event: MotionEvent): Boolean {
    return if (swipeEnabled) super.onTouchEvent(parent, child, event) else false
  }

  @SuppressLint("RestrictedApi")
  override fun onNestedPreFling(
    coordinatorLayout: CoordinatorLayout, child: V & Any, target: View, velocityX: Float,
    velocityY: Float
  ): Boolean {
    return if (swipeEnabled) super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY) else false
  }

  @SuppressLint("RestrictedApi")
  override fun onNestedPreScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V & Any,
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int
  ) {
    // When skipped, consumed stays as given, so this sheet takes none of dy and the scrolling
    // child gets it all.
    if (swipeEnabled) {
      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
  }
}
