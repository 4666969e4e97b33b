/*
 * Renders one bill-info row as a vertical LinearLayout and binds a
 * ZDinePaymentHeaderResBillInfoItem to it through setData. Title and subtitle go through
 * animateAndSetTextData, which chains two calls to animate: a fade to alpha 0, a text swap, then a
 * fade back to alpha 1. The second subtitle is set without animation, and the item's separator
 * flags choose which of two separators is shown.
 */
package com.library.zomato.ordering.dine.commons.snippets.billInfoItemView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.snippets.paymentHeader.ZDinePaymentHeaderResBillInfoItem
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setZTextData

class ZDineBillInfoItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE_ATTR
) : LinearLayout(context, attributeSet, defStyleAttr), DataHolder<ZDinePaymentHeaderResBillInfoItem> {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflate must
     * stay above the findViewById fields; moved below them, the non-null view fields would get
     * null and fail.
     */
    init {
        inflate(context, R.layout.layout_dine_payment_res_bill_info_item, this)
        orientation = VERTICAL
    }

    private val titleView: ZTextView = findViewById(R.id.billInfoTitle)
    private val subtitleView: ZTextView = findViewById(R.id.billInfoSubtitle)
    private val subtitle2View: ZTextView = findViewById(R.id.billInfoSubtitle2)
    private val separatorView: View = findViewById(R.id.separator)
    private val bottomSeparatorView: View = findViewById(R.id.bottomSeparator)

    /**
     * Each fade takes 100 ms, so a changed title or subtitle takes about 200 ms to fade out and
     * back in.
     */
    private val animationDuration = 100L

    /**
     * The end block runs only once the fade finishes, which lets animateAndSetTextData swap the
     * text while the view is invisible.
     */
    fun animate(view: View, alpha: Float, endActionBlock: () -> Unit) {
        view.animate().alpha(alpha).setDuration(animationDuration).withEndAction(Runnable { endActionBlock() }).start()
    }

    // Fades the view out, swaps in the new text and fades it back in, unless the view is blank or the text is unchanged
    fun animateAndSetTextData(view: ZTextView, data: ZTextData?) {
        if (view.text.isBlank() || view.currentData?.text == data?.text)
            view.setZTextData(data)
        else animate(view, 0f) {
            view.setZTextData(data)
            animate(view, 1f, {})
        }
    }

    override fun setData(item: ZDinePaymentHeaderResBillInfoItem?) {
        // A null item returns early and leaves the row showing its previous data.
        item ?: return
        animateAndSetTextData(titleView, item.title)
        animateAndSetTextData(subtitleView, item.subtitle)
        subtitle2View.setZTextData(item.subtitle2)
        // Both separators are hidden when showSeparator is false; with showSeparator true and
        // separatorInBottom true, only bottomSeparatorView shows.
        separatorView.visibility = if (item.showSeparator && !item.separatorInBottom) View.VISIBLE else View.GONE
        bottomSeparatorView.visibility = if (item.showSeparator && item.separatorInBottom) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
