package payments.zomato.paymentkit.paymentspagev5.ui

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration

/**
 * Per-item borders for the payment options list, from adapter items that implement
 * BorderProvider; other items get none.
 */
class ItemVisibilityCallback(private val fragment: PaymentOptionsFragment) : BorderItemDecoration.BorderLookup {
    private fun border(position: Int): Border? =
        (ListUtils.getSafely(position, fragment.adapter?.items) as? BorderProvider)?.border

    override fun getBorderConfig(position: Int): Border.Config? = border(position)?.config

    override fun getBorderWidth(position: Int): Float? =
        border(position)?.width?.let { ViewUtils2.dpToPxFloat(it) }

    override fun getCornerRadius(position: Int): Float? =
        border(position)?.radius?.let { ViewUtils2.dpToPxFloat(it) }

    override fun getGradientColors(position: Int): List<Int>? =
        border(position)?.colors?.takeIf { it.size > 1 }
            ?.mapNotNull { colorData -> fragment.context?.let { ViewUtils2.getColorFromData(it, colorData) } }

    override fun getBorderColor(position: Int): Int =
        fragment.context?.let { ViewUtils2.getColorFromData(it, ListUtils.getSafely(0, border(position)?.colors)) }
            ?: ResourceUtils.getColor(R.color.color_transparent)
}
