/*
 * Clickable span that passes its link to the global provider's deep-link handler. A click does
 * nothing when the link is empty or the view has no context.
 */
package com.zomato.ui.atomiclib.markdown

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

internal class LinkSpan(val link: CharSequence) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.context?.let { context ->
            if (link.isNotEmpty()) {
                AtomicLibGlobals.provider?.handleDeepLink(context, link.toString())
            }
        }
    }

    /**
     * super is not called, so the text keeps the paint's normal color and is not underlined.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
