/*
 * Image view that scales its drawable uniformly to the screen width and pins it to the top-left,
 * so any extra height is cut off at the bottom.
 */
package com.soltelin.gaffl.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // MATRIX scale type is needed for the matrix set in scaleToWidth to take effect.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    private void scaleToWidth()
    {
        Drawable drawable = getDrawable();
        if(drawable == null)
            return;

        Matrix matrix = getImageMatrix();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The scale comes from the display width, not the view width: a 1080-pixel display and a
        // 540-pixel drawable give 2.0. The cast above requires the view's context to be an
        // Activity.
        float scale = metrics.widthPixels / (float)drawable.getIntrinsicWidth();
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }


    @Override
    protected boolean setFrame(int l, int t, int r, int b)
    {
        // Recomputed before each frame change, so a newly set drawable is rescaled at the next
        // layout.
        scaleToWidth();
        return super.setFrame(l, t, r, b);
    }

}
