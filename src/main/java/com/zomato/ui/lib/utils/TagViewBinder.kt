package com.zomato.ui.lib.utils

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView

class TagViewBinder(private val textView: ZTextView, private val widthLimit: Int, private val padding: Int, val suffix: String) : EllipsisSuffixLayoutListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        var text = textView.text.toString()
        val width = textView.width
        val textSize = textView.textSize

        val padding = padding
        // Text fits while its measured width plus padding is at most widthLimit times the view's
        // current width.
        if (BoundsUtils.getTextWidth(textSize, text) + padding <= widthLimit * width) {
            textView.text = text + suffix
            textView.removeOnLayoutChangeListener(this)
        } else {
            // Drop trailing characters until the text fits, then make room for the ellipsis and suffix
            do {
                // Each pass drops one character and trims, stopping once the text fits or is empty.
                text = text.substring(0, (text.length - 1).coerceAtLeast(0))
                text = text.trim()
            } while (text.isNotEmpty() && BoundsUtils.getTextWidth(textSize, text) + padding > widthLimit * width)
            // Leaves room for the suffix plus 10 characters. A 30-character text with a
            // 4-character suffix is cut to 16 before "..." and the suffix are added.
            val index = text.length - suffix.length - 10
            // When index is 0 or less, the trimmed text is shown without an ellipsis or suffix.
            if (index > 0) {
                text = text.substring(0, index).trim()
                text += "..." + suffix
            }

            textView.text = text
            // Detaching stops the shortened text's own layout change from starting another pass.
            textView.removeOnLayoutChangeListener(this)
        }
    }
}
