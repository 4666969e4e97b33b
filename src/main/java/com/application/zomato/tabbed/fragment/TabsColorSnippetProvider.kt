/*
 * Feeds BackgroundDecoration per-position data from the fragment's adapter items. It supplies only
 * a background color and answers every other property with null.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class TabsColorSnippetProvider(
    private val fragment: TabsFragment,
    private val container: Container
) : BackgroundDecoration.DataProvider {

    override fun getItemData(position: Int): GradientColorAccessor? = null

    /**
     * Resolves the item's bgColor with the container's context. It yields null whenever a step
     * fails: no item at the position, an item that is not a BackgroundColorHolder, no bgColor, no
     * container context, or a color that cannot be resolved.
     */
    override fun getBackgroundColor(position: Int): Int? {
        return (ListUtils2.getItemOrNull(position, fragment.adapter?.items) as? BackgroundColorHolder)
            ?.bgColor?.let { bgColor ->
                container.context?.let { ViewUtils2.resolveColorWithTransparency(it, bgColor) }
            }
    }

    override fun isShadowEnabled(position: Int): Boolean? = null
    override fun getTopRadius(position: Int): Float? = null
    override fun getBottomRadius(position: Int): Float? = null
    /**
     * These three are not overrides, so the decoration cannot reach them through the DataProvider
     * interface.
     */
    fun getElevation(position: Int): Float? = null
    fun getIdentifier(position: Int): String? = null
    fun getBorderColor(position: Int): Int? = null
    override fun getCornerRadius(position: Int): CornerRadiusData? = null
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
    override fun getAccentColor(position: Int): Int? = null
    override fun getGradientStop(position: Int): Float? = null
    override fun getLabelPosition(position: Int): String? = null

}
