package com.zomato.chatsdk.chatuikit.snippets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setMarkdownTextWithDefaults

class ReadMoreSpan(val textView: ZTextView,
                   val textData: ZTextData,
                   val bubble: TextBubbleSnippet) : ClickableSpan() {
    /**
     * The expanded flag is stored on the bubble data. A later rebind of the same data then shows
     * the full text instead of truncating it again.
     */
    override fun onClick(widget: View) {
        /*
         * User wants to read the full message:
         * show the complete text and remember the expanded state
         */
        textView.setMarkdownTextWithDefaults(textData)

        bubble.textBubbleData?.isExpanded = true
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Cleared after super, which would otherwise underline the read-more label like a link.
        ds.isUnderlineText = false
    }
}
