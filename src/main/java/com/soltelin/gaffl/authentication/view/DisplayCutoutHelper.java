/*
 * Writes a display-cutout layout mode into a window's layout params with one static call.
 */
package com.soltelin.gaffl.authentication.view;

import android.view.WindowManager;

public abstract class DisplayCutoutHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int layoutInDisplayCutoutMode) {
        lp.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
