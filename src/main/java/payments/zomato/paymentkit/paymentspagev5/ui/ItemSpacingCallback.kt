package payments.zomato.paymentkit.paymentspagev5.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * Background decoration data for the payment options list, read from the adapter's items: only
 * radius and background colour are supplied, every other option returns null.
 */
class ItemSpacingCallback(private val fragment: PaymentOptionsFragment) : BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getTopRadius(position: Int): Float? =
        (ListUtils.getSafely(position, fragment.adapter?.items) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? =
        (ListUtils.getSafely(position, fragment.adapter?.items) as? RadiusProvider)?.bottomRadius

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getBackgroundColor(position: Int): Int? =
        (ListUtils.getSafely(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            fragment.context?.let { context -> ViewUtils2.getColorFromData(context, it) }
        }

    override fun getLabelPosition(position: Int): String? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
}
