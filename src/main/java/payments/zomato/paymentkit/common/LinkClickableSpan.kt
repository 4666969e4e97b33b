package payments.zomato.paymentkit.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable stretch of text drawn in the given colour, without the default underline.
 */
class LinkClickableSpan(
    private val color: Int,
    private val clickListener: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickListener()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
