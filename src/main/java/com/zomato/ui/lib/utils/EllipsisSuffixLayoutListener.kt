package com.zomato.ui.lib.utils

import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * On each layout of a text view, fits its text into maxLines: when it runs over, the last line is
 * cut with an ellipsis and suffix appended, keeping suffixSpace pixels free on that line. The
 * shortened text lays out within maxLines, so the listener settles after one rewrite.
 */
class EllipsisSuffixLayoutListener(
    private val maxLines: Int,
    private val suffix: String,
    private val suffixSpace: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val textView = v as? TextView ?: return
        val layout = textView.layout ?: return
        if (maxLines <= 0 || layout.lineCount <= maxLines) return
        val lastLine = maxLines - 1
        val lineStart = layout.getLineStart(lastLine)
        val lineEnd = layout.getLineEnd(lastLine)
        val text = textView.text ?: return
        if (lineEnd > text.length) return
        val available = (layout.width - suffixSpace).coerceAtLeast(0).toFloat()
        val cut = TextUtils.ellipsize(text.subSequence(lineStart, lineEnd), textView.paint, available, TextUtils.TruncateAt.END)
        val fitted = TextUtils.concat(text.subSequence(0, lineStart), cut, suffix)
        textView.post { textView.text = fitted }
    }
}
