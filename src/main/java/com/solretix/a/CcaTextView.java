/*
 * Text view that hides its content: getText always yields an empty string, the standard setText
 * clears the view, and the standard listener setters drop their listener. Text and listeners reach
 * the widget only through the setCCA methods, which call the TextView versions directly. The
 * methods also step two shared static counters, and most of them may throw depending on the
 * counters' parity.
 */
package com.solretix.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CcaTextView extends TextView {
    // State counters advanced on every call; the parity checks throw when the state is unexpected.
    private static int guardState = 0;
    private static int flagState = 1;

    public CcaTextView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    public CharSequence getText() {
        // Starting from state 0, next is 89 and then 87; both are odd, so flagState ends at 87 and
        // the empty string is returned.
        final int guard = CcaTextView.guardState;
        int next = guard + 89;
        CcaTextView.flagState = next % 128;
        if (next % 2 == 0) {
            int unused = 65 / 0;
        }
        next = guard + 87;
        CcaTextView.flagState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return "";
    }

    /**
     * super.setOnClickListener is the TextView method, so it skips the override below that
     * discards listeners; with guardState 0, next is 180, which is even, so nothing is thrown.
     */
    public void setCCAOnClickListener(final CcaClickListener onClickListener) {
        CcaTextView.flagState = (CcaTextView.guardState + 81) % 128;
        super.setOnClickListener(onClickListener);
        final int next = CcaTextView.flagState + 99;
        CcaTextView.guardState = next % 128;
        if (next % 2 != 0) {
            int unused = 59 / 0;
        }
    }

    public void setCCAOnFocusChangeListener(final CcaFocusListener onFocusChangeListener) {
        int next = CcaTextView.guardState + 71;
        CcaTextView.flagState = next % 128;
        // Parity is taken before the listener is set, so the listener stays registered even when
        // the throw follows.
        final int parity = next % 2;
        super.setOnFocusChangeListener(onFocusChangeListener);
        if (parity == 0) {
            throw null;
        }
        next = CcaTextView.guardState + 73;
        CcaTextView.flagState = next % 128;
        if (next % 2 == 0) {
            int unused = 64 / 0;
        }
    }

    public void setCCAOnTouchListener(final CcaTouchListener onTouchListener) {
        CcaTextView.guardState = (CcaTextView.flagState + 55) % 128;
        super.setOnTouchListener(onTouchListener);
        final int next = CcaTextView.guardState + 11;
        CcaTextView.flagState = next % 128;
        if (next % 2 == 0) {
            int unused = 12 / 0;
        }
    }

    public void setCCAText(final CharSequence charSequence) {
        final int next = CcaTextView.guardState + 101;
        CcaTextView.flagState = next % 128;
        final int parity = next % 2;
        // Calling through super skips the overriding setText, so this is the only route by which
        // real text reaches the view, stored as an editable buffer.
        super.setText(charSequence, BufferType.EDITABLE);
        if (parity == 0) {
            throw null;
        }
    }

    @Override
    public void setText(final CharSequence charSequence, final BufferType bufferType) {
        CcaTextView.guardState = (CcaTextView.flagState + 67) % 128;
        // The caller's text is ignored and the view is cleared instead.
        super.setText("", bufferType);
        final int next = CcaTextView.flagState + 25;
        CcaTextView.guardState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // The listener is discarded; only the counter moves.
        CcaTextView.flagState = (CcaTextView.guardState + 67) % 128;
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener onFocusChangeListener) {
        CcaTextView.guardState = (CcaTextView.flagState + 41) % 128;
    }

    @Override
    public void setOnTouchListener(final OnTouchListener onTouchListener) {
        final int next = CcaTextView.guardState + 111;
        CcaTextView.flagState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
