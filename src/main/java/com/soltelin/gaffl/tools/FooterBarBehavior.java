/*
 * Declares a CoordinatorLayout behavior for a footer tied to AppBarLayout views. e passes the
 * child to b.a and then returns dependsOnAppBar, which is true only when the dependency is an
 * AppBarLayout; h does the same with onDependentViewChangedInternal. Both pass null as the
 * FooterBarView, so the typed helpers never receive the child itself.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FooterBarBehavior extends CoordinatorLayout.c {

    public FooterBarBehavior() {
        super();
    }

    public FooterBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean dependsOnAppBar(CoordinatorLayout parent, FooterBarView fab, View dependency) {
        return (dependency instanceof AppBarLayout);
    }

    public boolean onDependentViewChangedInternal(CoordinatorLayout parent, FooterBarView fab, View dependency) {
        dependency.getTop();
        throw null;
    }

    @Override
    public boolean e(CoordinatorLayout parent, View child, View dependency) {
        android.support.v4.media.session.b.a(child);
        return dependsOnAppBar(parent, null, dependency);
    }

    @Override
    public boolean h(CoordinatorLayout parent, View child, View dependency) {
        android.support.v4.media.session.b.a(child);
        return onDependentViewChangedInternal(parent, null, dependency);
    }
}
