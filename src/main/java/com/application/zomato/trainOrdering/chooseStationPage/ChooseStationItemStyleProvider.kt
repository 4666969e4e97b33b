/*
 * Supplies per-position styling to a background decoration for the station list. Radii and corner
 * data come from items that implement the radius interfaces, and background colors come from text
 * items or from color holders resolved against the fragment's context. The remaining hooks return
 * null. Lookups go through ListUtils2.getOrNull, so an out-of-range position gives null rather
 * than throwing.
 */
package com.application.zomato.trainOrdering.chooseStationPage

import com.zomato.ui.atomiclib.utils.getColorFromTheme
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ChooseStationItemStyleProvider(
    private val adapter: UniversalAdapter,
    private val fragment: ChooseStationFragment
) : BackgroundDecoration.DataProvider {

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getTopRadius(position: Int): Float? =
        (ListUtils2.getOrNull(position, adapter.items) as? RadiusProvider)?.topRadius

    override fun getCornerRadius(position: Int): CornerRadiusData? =
        (ListUtils2.getOrNull(position, adapter.items) as? CornerRadiusProvider)?.cornerRadiusData

    override fun getGradientStop(position: Int): Float? = null

    override fun getBottomRadius(position: Int): Float? =
        (ListUtils2.getOrNull(position, adapter.items) as? RadiusProvider)?.bottomRadius

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? = null

    /**
     * A text item gets the value built from sushi_white unless it sits at position 1, which falls
     * through to the same BackgroundColorHolder lookup as other items. For example, a text item at
     * position 3 returns the white value without reading its own bgColor.
     */
    override fun getBackgroundColor(position: Int): Int? {
        if (ListUtils2.getOrNull(position, adapter.items) is ZTextViewItemRendererData) {
            if (position == 1) {
            } else {
                return ResourceUtils.a(R.color.sushi_white)
            }
        }

        // Null when the item holds no background color, or when the fragment is detached and has
        // no context.
        return (ListUtils2.getOrNull(position, adapter.items) as? BackgroundColorHolder)?.bgColor?.let { data ->
            fragment.context?.let { context ->
                // Resolves the item's ColorData to a color int for this context
                context.getColorFromTheme(data)
            }
        }
    }

    override fun getAccentColor(position: Int): Int? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

}
