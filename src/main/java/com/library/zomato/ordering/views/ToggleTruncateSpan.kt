/*
 * Toggles truncation on an ExpandableTextView when the span is tapped, then rebuilds the text with
 * buildExpandableSpan from the stored parts and assigns it to textView, if one was given.
 */
package com.library.zomato.ordering.views

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import android.widget.TextView

class ToggleTruncateSpan(
    private val truncatable: ExpandableTextView,
    private val primaryText: String,
    private val extraText: String,
    private val subtitle: String?,
    private val textView: TextView?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        truncatable.truncate = !truncatable.truncate
        val expandedText = truncatable.buildExpandableSpan(primaryText, extraText, subtitle)
        textView?.text = expandedText
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The link is drawn without an underline, in sushi_grey_600.
        ds.isUnderlineText = false
        ds.color = ResourceUtils.getColor(R.color.sushi_grey_600)
    }
}
