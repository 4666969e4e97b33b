/*
 * Clickable text span that draws its text without an underline, in the theme's colorAccent
 * resolved from the owning view holder's context. Clicking the span does nothing.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.appsflyer.R
import com.zomato.sushilib.utils.theme.ThemeUtils

class SectionFooterLinkSpan(private val viewHolder: SectionFooterViewHolder): ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // The color is resolved again on each redraw, so it follows the theme of the holder view's
        // context.
        ds.color = ThemeUtils.resolveAttrColor(R.attr.colorAccent, viewHolder.view.context)
    }

    override fun onClick(widget: View) {

    }
}
