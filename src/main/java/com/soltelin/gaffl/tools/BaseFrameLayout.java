package com.soltelin.gaffl.tools;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Abstract base whose constructor passes the given Context to FrameLayout.
 */
public abstract class BaseFrameLayout extends FrameLayout {

    protected BaseFrameLayout(Context context) {
        super(context);
    }
}
