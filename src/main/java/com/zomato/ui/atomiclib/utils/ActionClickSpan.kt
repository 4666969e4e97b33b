/*
 * A clickable text span that passes its button data's click action, or null when the button data
 * is null, to the supplied handler when tapped.
 */
package com.zomato.ui.atomiclib.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

class ActionClickSpan(
    private val clickHandler: (ActionItemData?) -> Unit,
    private val buttonData: ButtonData?,
) : ClickableSpan() {

    private val removeUnderline = true

    override fun onClick(widget: View) {
        clickHandler(buttonData?.clickAction)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The underline is cleared after the default link styling has been applied.
        if (removeUnderline) ds.isUnderlineText = false
    }
}
