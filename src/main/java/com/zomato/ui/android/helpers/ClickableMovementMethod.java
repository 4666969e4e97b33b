/*
 * Turns touches on a TextView into clicks on the ClickableSpan under the finger. A press selects
 * the span's text as feedback and the release calls the span's onClick, while touches off any span
 * return false and clear that selection. getInstance hands out one lazily created object, which
 * keeps no per-view state, so one object can serve many views.
 */
package com.zomato.ui.android.helpers;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes ClickableSpans in a TextView respond to taps without the scrolling and selection of
 * LinkMovementMethod. Taps outside a span are not consumed, so they reach the parent. One shared
 * instance is enough for all text views.
 */
public class ClickableMovementMethod extends BaseMovementMethod {

    /**
     * Stays null until the first getInstance call, which then creates the instance and reuses it
     * after that.
     */
    public static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Only press and release are handled; moves and cancels return false, and so do other
        // actions.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Maps the touch into the layout's coordinates by removing the padding (including compound
        // drawables) and adding the scroll. For example, a tap at x=50 with 16 of left padding and
        // no scroll gives x=34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // The layout is null until the view has been laid out, so no offset can be worked out yet.
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            // Removes any highlight left by an earlier press on a span.
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // When spans overlap at the offset, only the first one returned is clicked.
            spans[0].onClick(widget);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
        }
        return true;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Drops any selection the text already had when this method is attached.
        Selection.removeSelection(text);
    }
}
