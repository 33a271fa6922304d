/*
 * Extension functions that turn strike-through or underline on or off for a TextView. Each sets or
 * clears one bit of paintFlags, leaving the other flags as they are.
 */
package com.soltelin.gaffl.tools

import android.graphics.Paint
import android.widget.TextView

object TextViewPaintFlags {
  fun TextView.setStrikeThrough(setOn: Boolean) {
    if (setOn) {
      paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
      // ANDing with the inverted mask clears only that bit.
      paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
  }

  fun TextView.setUnderline(setOn: Boolean) {
    if (setOn) {
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
      paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
  }
}
