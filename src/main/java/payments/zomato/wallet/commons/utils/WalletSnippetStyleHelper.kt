/*
 * Feeds BackgroundDecoration with per-position background colors and top and bottom corner radii
 * taken from the adapter's items. Radii come from items that are RadiusProvider, and colors come
 * from items that are BackgroundColorHolder. Each lookup reads the adapter at call time. The
 * gradient, shadow, label, accent, toggle, corner data, stop and spacing hooks all return null.
 */
package payments.zomato.wallet.commons.utils

import android.content.Context
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data

class WalletSnippetStyleHelper(
    val adapter: UniversalAdapter?,
    val context: Context?,
) : BackgroundDecoration.DataProvider {
    /**
     * These hooks always return null, so this provider supplies no per-item gradient, shadow,
     * label or accent data.
     */
    override fun getItemData(position: Int): GradientColorAccessor? = null
    override fun isShadowEnabled(position: Int) = null
    override fun getLabelPosition(position: Int) = null
    override fun getAccentColor(position: Int) = null
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
    override fun getCornerRadius(position: Int): CornerRadiusData? = null
    override fun getGradientStop(position: Int): Float? = null
    /**
     * Null when the position is out of range or the item is not a RadiusProvider. The value is
     * passed through with no dp conversion, unlike WalletBorderHelper.
     */
    override fun getTopRadius(position: Int): Float? =
        (adapter?.items?.getOrNull(position) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? =
        (adapter?.items?.getOrNull(position) as? RadiusProvider)?.bottomRadius

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    /**
     * Check order matters: an ActionSnippetType3Data gets white even if it also carries a bgColor.
     */
    override fun getBackgroundColor(position: Int): Int? {
        // Action snippets always get a white background
        if (adapter?.getItemOrNull(position) is ActionSnippetType3Data) return ResourceUtils.getColor(R.color.sushi_white)
        // Items that are not a BackgroundColorHolder, or that have no bgColor, yield null.
        return ((adapter?.items?.getOrNull(position) as? BackgroundColorHolder)?.bgColor)?.let {
            // A null context yields null here, not a default color.
            context?.resolveColorWithTransparency(it)
        }
    }
}
