/*
 * Feeds the background decoration of the retry sheet list with data for each position, taken from
 * the view model's items. Top and bottom radius come from RadiusProvider items, and background
 * color comes from BackgroundColorHolder items. Every other hook returns null, so gradients,
 * shadows, labels, accents, corner data and spacing are not supplied.
 */
package payments.zomato.paymentkit.retryv2.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ItemStyleProvider(private val fragment: RetryV2BottomSheetFragment) : BackgroundDecoration.DataProvider{
    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        // Radii are returned as stored, with no dp-to-pixel conversion. An item that is not a
        // RadiusProvider gives null.
        return (ListUtils2.getSafely(position, fragment.viewModel?.items) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getSafely(position, fragment.viewModel?.items) as? RadiusProvider)?.bottomRadius
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // The color is resolved only while the fragment has a context. Without one, or with no
        // bgColor, the result is null.
        return (ListUtils2.getSafely(position, fragment.viewModel?.items) as? BackgroundColorHolder)?.bgColor?.let {
            fragment.context?.let { context ->
                ViewUtils2.getColorFromData(context, it)
            }
        }
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }
}
