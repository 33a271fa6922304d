// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (android-simple-tooltip,
// not served): a tooltip that shows its content view in a PopupWindow next to the anchor view.
// Only the members the app calls; names as in the library.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip implements PopupWindow.OnDismissListener {

    private final Builder builder;
    private final PopupWindow popupWindow;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        View content = builder.contentView;
        if (content == null) {
            TextView tv = new TextView(builder.context);
            content = tv;
            builder.textViewId = 0;
        }
        TextView textView = builder.textViewId == 0 && content instanceof TextView
                ? (TextView) content : content.findViewById(builder.textViewId);
        if (textView != null && builder.text != null) textView.setText(builder.text);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setOnDismissListener(this);
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(v -> dismiss());
        }
    }

    /** Shows the tooltip beside the anchor view, on the side its gravity names. */
    public void show() {
        View anchor = builder.anchorView;
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int margin = (int) builder.margin;
        int yOff;
        // Only TOP is placed differently, above the anchor; every other gravity, including START
        // and END, puts the tooltip below it, whereas the library places it on the side that
        // gravity names.
        if (builder.gravity == Gravity.TOP) {
            yOff = -(anchor.getHeight() + content.getMeasuredHeight() + margin);
        } else {
            yOff = margin;
        }
        dismissed = false;
        popupWindow.showAsDropDown(anchor, 0, yOff);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (dismissed) return;
        dismissed = true;
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        dismissed = true;
    }

    public <T extends View> T findViewById(int id) {
        return popupWindow.getContentView().findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private View contentView;
        private int textViewId = android.R.id.text1;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        /**
         * The modal, overlay, arrow, animation, colour and highlight settings are stored but never
         * read, so this stub shows only the content view, with no overlay, arrow or animation,
         * unlike the library.
         */
        private boolean modal;
        private boolean transparentOverlay = true;
        private boolean showArrow = true;
        private boolean animated;
        private boolean focusable;
        private long animationDuration;
        private float animationPadding;
        private float margin;
        private int arrowColor;
        private int highlightShape;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder contentView(int contentViewId, int textViewId) {
            this.contentView = LayoutInflater.from(context).inflate(contentViewId, null, false);
            this.textViewId = textViewId;
            return this;
        }

        public Builder text(int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder animationDuration(long animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        public Builder animationPadding(float animationPadding) {
            this.animationPadding = animationPadding;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder highlightShape(int highlightShape) {
            this.highlightShape = highlightShape;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new SimpleTooltip(this);
        }
    }
}
