/*
 * Supplies per-position background styling to BackgroundDecoration by checking adapter items for
 * optional capabilities. RadiusProvider gives the top and bottom radius, HighlightDataProvider
 * gives label alignment and accent color, and BackgroundColorHolder gives the fill. Color data is
 * resolved through the fragment's context, and every other hook returns null.
 */
package com.zomato.gamification.handcricket.lobby

import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SnippetStyleProvider(
    private val fragment: HCLobbyFragment,
    private val adapter: UniversalAdapter?
) : BackgroundDecoration.DataProvider {

    /**
     * Null when the adapter is null or has no item list.
     */
    private fun resolveItem(pos: Int): UniversalRvData? =
        adapter?.items?.let { items -> ListUtils2.getOrNull(pos, items) }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getItemData(position: Int): GradientColorAccessor? = null

    /**
     * Radii are passed through as stored, with no dp conversion.
     */
    override fun getTopRadius(position: Int): Float? = (resolveItem(position) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? = (resolveItem(position) as? RadiusProvider)?.bottomRadius

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? =
        (resolveItem(position) as? HighlightDataProvider)?.highlightData?.highlightAlignment

    /**
     * Null when the item has no highlight color or the fragment has no context.
     */
    override fun getAccentColor(position: Int): Int? =
        (resolveItem(position) as? HighlightDataProvider)?.highlightData?.highlightColor
            ?.let { cd -> fragment.context?.let { ctx -> ViewUtils2.resolveColorWithTransparency(ctx, cd) } }

    override fun getGradientStop(position: Int): Float? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getBackgroundColor(position: Int): Int? {
        val resolved = (resolveItem(position) as? BackgroundColorHolder)?.bgColor?.let { cd ->
            fragment.context?.let { ctx ->
                ViewUtils2.resolveColorWithTransparency(
                    ctx,
                    cd
                )
            }
        }
        // Items without a resolvable color get transparent, but only if a context exists; a
        // detached fragment yields null.
        return resolved ?: fragment.context?.let { ctx ->
            ContextCompat.getColor(ctx, R.color.color_transparent)
        }
    }
}
