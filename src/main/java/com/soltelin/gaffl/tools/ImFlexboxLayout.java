package com.soltelin.gaffl.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelin.gaffl.R;

public class ImFlexboxLayout extends RelativeLayout {
    private TextView textView;
    private View iconView;

    private TypedArray styledAttributes;
    private int textViewId;
    private int iconViewId;

    private LayoutParams textParams;
    private LayoutParams iconParams;

    private int textWidth;
    private int textHeight;
    private int iconWidth;
    private int iconHeight;

    /*
     *
     *  The layout to make the message styled more precisely.
     *  - The layout is implying the flexbox layout logic.
     *  Flexbox logic means that if there is enough space for everything, then put the image at the right bottom corner
     *  - If there is not enough space, then we expand the layout height in a way to make room for the image.
     *  Flexbox layout principle also responsible to apply that logic with image shifting down to
     *  the next line
     *
     */
    public ImFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the styled attributes holds the text view id and index 1 the icon view id.
        // Both default to -1.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ImFlexboxLayout, 0 ,0);
        textViewId = styledAttributes.getResourceId(0, -1);
        iconViewId = styledAttributes.getResourceId(1, -1);
        styledAttributes.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // On attach to window, obtain the references for the points of interest
            textView = findViewById(textViewId);
            iconView = findViewById(iconViewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (textView != null && iconView != null) {
            int pl = getPaddingLeft();
            int pt = getPaddingTop();
            int pr = getPaddingRight();
            int pb = getPaddingBottom();

            // The text is pinned top-left inside the padding. The icon goes in the bottom-right
            // corner, sized from the last onMeasure. In a 300x100 layout with padding 10 and a
            // 24x24 icon, the icon spans x 266–290 and y 66–90.
            textView.layout(pl, pt, pl + textView.getWidth(), pt + textView.getHeight());

            iconView.layout(right - left - iconWidth - pr, bottom - top -  pb - iconHeight, right - left - pr, bottom - top - pb);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so the children have measured sizes to read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);

        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        /*
        *
        * If both points of interest were found, measure them and
        *  calculate the size of the layout
        *
        * */
        if (textView != null && iconView != null) {

            // If the width is 0, the size from the first super.onMeasure is kept.
            if (width > 0) {

                int pl = getPaddingLeft();
                int pt = getPaddingTop();
                int pr = getPaddingRight();
                int pb = getPaddingBottom();

                // Calculate textView bounds

                int potW = width - pl - pr;
                int potH = parentHeight - pt - pb;

                textParams = (LayoutParams) textView.getLayoutParams();
                textWidth = textView.getMeasuredWidth() + textParams.leftMargin + textParams.rightMargin;
                textHeight = textView.getMeasuredHeight() + textParams.topMargin + textParams.bottomMargin;

                iconParams = (LayoutParams) iconView.getLayoutParams();
                iconWidth = iconView.getMeasuredWidth() + iconParams.leftMargin + iconParams.rightMargin;
                iconHeight = iconView.getMeasuredHeight() + iconParams.topMargin + iconParams.bottomMargin;

                // getLineCount() is 0 while the TextView has no layout, so this guard also keeps
                // getLayout() from being null.
                int lineCount = textView.getLineCount();
                float lastLineWidth = 0;
                if (lineCount > 0) {
                    lastLineWidth = textView.getLayout().getLineWidth(lineCount - 1);
                }

                int totalWidth = 0;
                int totalHeight = 0;

                width = getPaddingLeft() + getPaddingRight();
                int height = getPaddingTop() + getPaddingBottom();

                // There are four cases. First, multi-line text whose last line plus the icon is
                // narrower than the text's measured width: the icon fits beside it, so only the
                // text size counts. Second, multi-line text whose last line plus icon reaches
                // potW: the icon height is added below. Third, a single line that cannot share
                // potW with the icon: the icon wraps, and width is the text without margins.
                // Otherwise text and icon sit in one row. With potW 200 and a 40 px icon, 150 px
                // of text stays in one row, while 170 px wraps.
                if ((lineCount > 1) && ((iconWidth + lastLineWidth) < textView.getMeasuredWidth())) {

                    width += textWidth;
                    height += textHeight;
                } else if ((lineCount > 1) && ((lastLineWidth + iconWidth) >= potW)) {

                    width += textWidth;
                    height += textHeight + iconHeight;
                } else if (lineCount == 1 && (textWidth + iconWidth) >= potW) {

                    width += textView.getMeasuredWidth();
                    height += textHeight + iconHeight;
                } else {

                    width += textWidth + iconWidth;
                    height += textHeight;
                }

                totalWidth = width;
                totalHeight = height;


                setMeasuredDimension(totalWidth, totalHeight);

                // The second pass sizes the RelativeLayout to exactly the computed size so its
                // children are laid out against it. It sets the same measured dimensions again.
                super.onMeasure(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
            }
        }
    }
}
