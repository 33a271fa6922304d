package com.soltelin.gaffl.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Holds only a static helper.
 */
public abstract class BlurUtil {

    /**
     * Returns a new blurred bitmap and leaves src unchanged. The radius must be above 0 and at
     * most 25, or setRadius throws.
     */
    public static Bitmap blurBitmap(Context context, Bitmap src, int radius) {

        // Mutable copy of the source bitmap that receives the blurred result
        Bitmap outBitmap = src.copy(src.getConfig(), true);

        // Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, src, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Set the radius of the blur: 0 < radius <= 25
        blurScript.setRadius(radius);
        // Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        // Release the native resources held by the Renderscript objects
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outBitmap;
    }
}
