package com.zomato.ui.atomiclib.atom

import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Posted by [ZTruncatedTextView.applyTruncation] to run after layout: cuts the bound text to its
 * max lines (the data's, else maxLinesIfNull) and appends the delimiter and the tail, coloured by
 * the colour resource and in capitals when allCaps. hMargin (dp) is taken off the screen width on
 * each side. font is the tail's font resource.
 */
class TruncateRunnable(
    private val view: ZTruncatedTextView,
    private val data: ZTextData?,
    private val font: Int,
    private val allCaps: Boolean,
    private val hMargin: Int,
    private val delimiter: String,
    private val tailText: String,
    private val color: Int,
    private val maxLinesIfNull: Int
) : Runnable {

    override fun run() {
        val text = view.text ?: return
        if (text.isEmpty()) return
        view.delimiter = delimiter
        view.tailText = if (allCaps) tailText.uppercase() else tailText
        view.tailColor = ContextCompat.getColor(view.context, color)
        val maxLines = data?.maxLines?.takeIf { it != Int.MIN_VALUE } ?: maxLinesIfNull
        view.setTextTruncatedToLines(text, maxLines, 2f * ViewUtils2.dpToPx(hMargin))
    }
}
