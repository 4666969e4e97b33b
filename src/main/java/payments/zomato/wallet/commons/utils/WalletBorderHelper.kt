/*
 * Supplies per-row border styling to BorderItemDecoration by finding the adapter item at each
 * position and, when that item is a BorderProvider, reading its border. Width and corner radius
 * are converted from dp to pixels and widened to Float. The first border color is the solid color,
 * and two or more colors also form a gradient. Every lookup reads the adapter's current list at
 * call time.
 */
package payments.zomato.wallet.commons.utils

import android.content.Context
import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration

class WalletBorderHelper(
    val context: Context?,
    val adapter: UniversalAdapter?,
) : BorderItemDecoration.BorderLookup {
    /**
     * Null when the position is out of range, the item is not a BorderProvider, or it has no
     * border or width.
     */
    override fun getBorderWidth(position: Int): Float? =
        (adapter?.items?.getOrNull(position) as? BorderProvider)
            ?.border
            ?.width
            ?.dpToPxTruncated()
            ?.toFloat()

    override fun getBorderConfig(position: Int): Border.Config? =
        (adapter?.items?.getOrNull(position) as? BorderProvider)?.border?.config

    /**
     * No per-pass setup is needed, because each lookup reads the adapter directly.
     */
    override fun prepare() {}

    /**
     * The run call runs even when there is no first color, handing null to the resolver. The
     * transparent fallback applies when context is null or the resolved value is null.
     */
    override fun getBorderColor(position: Int): Int = context?.let { ctx ->
        ((adapter?.items?.getOrNull(position) as? BorderProvider)
            ?.border
            ?.colors)
            ?.getOrNull(0)
            .run { ctx.resolveColorWithTransparency(this) }
    } ?: ResourceUtils.getColor(R.color.color_transparent)

    /**
     * One color counts as solid, so a list exists only for two or more colors. Unresolved colors
     * are dropped, so with a null context three colors give an empty list, not null.
     */
    override fun getGradientColors(position: Int): List<Int>? =
        (adapter?.items?.getOrNull(position) as? BorderProvider)
            ?.border
            ?.colors
            ?.takeIf { it.size > 1 }
            ?.let { list ->
                list.mapNotNull { context?.resolveColorWithTransparency(it) }.toList()
            }

    override fun getCornerRadius(position: Int): Float? =
        (adapter?.items?.getOrNull(position) as? BorderProvider)?.border
            ?.radius
            ?.dpToPxTruncated()
            ?.toFloat()

    override fun getPathEffect(position: Int): PathEffect? = null

    override fun getSpacing(): BorderItemDecoration.SpacingProvider? = null

}
