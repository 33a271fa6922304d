package com.soltelin.gaffl.tools;

import android.widget.FrameLayout;

/**
 * Abstract base whose constructor passes a null Context to FrameLayout.
 */
public abstract class BaseFrameLayout extends FrameLayout {

    protected BaseFrameLayout() {
        super(null);
    }
}
