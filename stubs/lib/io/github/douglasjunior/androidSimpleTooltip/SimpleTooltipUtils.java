// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils (not served): the
// one helper the app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.res.Resources;

public final class SimpleTooltipUtils {
    private SimpleTooltipUtils() {}

    public static float pxFromDp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
