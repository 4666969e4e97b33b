/*
 * Supplies border data for each list position. It reads the item at that position from the retry
 * sheet's view model and uses its border when the item is a BorderProvider. A null view model, an
 * item of another type or a missing border gives null values. Path effect and path style are never
 * supplied.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class BorderStyleProvider (private val fragment: RetryV2BottomSheetFragment) : BorderDecoration.BorderDataProvider {

    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils2.getSafely(position, fragment.viewModel?.items) as? BorderProvider)?.border?.config
    }

    override fun reset() {
        //Do Nothing
    }

    override fun getBorderWidth(position: Int): Float? {
        // Width and radius are stored in dp and converted to pixels here.
        return (ListUtils2.getSafely(position, fragment.viewModel?.items) as? BorderProvider)?.border?.width?.let {
            ViewUtils2.dpToPx(it).toFloat()
        }
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getBorderRadius(position: Int): Float? {
        return (ListUtils2.getSafely(position, fragment.viewModel?.items) as? BorderProvider)?.border?.radius?.let {
            ViewUtils2.dpToPx(it).toFloat()
        }
    }

    override fun getPathStyle(): BorderDecoration.PathStyle? {
        return null
    }

    override fun getBorderGradientColors(position: Int): List<Int>? {
        // Gradient colors are returned only when the border has at least two colors, and colors
        // are dropped while the fragment has no context.
        return (ListUtils2.getSafely(position, fragment.viewModel?.items) as? BorderProvider)?.border?.colors?.takeIf { it.size > 1 }?.mapNotNull { colorData -> fragment.context?.let { getColorFromData(it, colorData) }}?.toList()
    }

    override fun getBorderColor(position: Int): Int {
        // The solid color is the first border color. With no context or no color, it falls back to
        // transparent.
        return fragment.context?.getColorFromData(ListUtils2.getSafely(0, (ListUtils2.getSafely(position, fragment.viewModel?.items) as? BorderProvider)?.border?.colors)) ?: ResourceUtils.getColor(R.color.color_transparent)
    }
}
