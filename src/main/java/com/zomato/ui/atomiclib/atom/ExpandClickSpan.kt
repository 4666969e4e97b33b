package com.zomato.ui.atomiclib.atom

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The tail of a truncated ZTruncatedTextView: drawn in the view's tailColor without underline;
 * a tap shows the full text when the view allows it.
 */
class ExpandClickSpan(private val view: ZTruncatedTextView, private val fullText: CharSequence) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (view.showFullTextOnClick) view.text = fullText
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = view.tailColor
        ds.isUnderlineText = false
    }
}
