/*
 * Supplies background colors to a BackgroundDecoration for the plan page list and returns null for
 * every other decoration property, so only color is customised. For a position it reads the item
 * from the fragment's adapter. Items whose card UI data is set get the shared card background
 * color. Other items that hold a bgColor get it resolved against the nested container's context.
 * Anything else yields null.
 */
package com.application.zomato.pro.planPage.v2.view

import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.interfaces.CardUIProvider
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.video.toro.widget.NestedContainer

class PlanPageSnippetHelper(
    private val planPageFragment: ProPlanPageV2Fragment,
    private val nestedContainer: NestedContainer
) : BackgroundDecoration.DataProvider {
    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getTopRadius(position: Int): Float? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getItemData(position: Int): GradientColorAccessor? = null

    /**
     * Card data wins over bgColor: an item that is a CardUIProvider with non-null cardUIData gets
     * the card color even if it also holds a bgColor. A missing adapter, or a lookup that gives no
     * UniversalRvData, falls through to null.
     */
    override fun getBackgroundColor(position: Int): Int? {
        val currentItem = planPageFragment.adapter?.items?.let {
            ListUtils.getItemAt(position, it) as? UniversalRvData
        }
        return when {
            currentItem is CardUIProvider && currentItem.cardUIData != null ->
                ViewUtils.getCardBackgroundColor(nestedContainer.context)
            else -> (planPageFragment.adapter?.items?.let {
                ListUtils.getItemAt(position, it) as? UniversalRvData
            } as? BackgroundColorHolder)?.bgColor?.let { bgColor ->
                nestedContainer.context?.let { bgColor.getColor(it) }
            }
        }
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getBottomRadius(position: Int): Float? = null
}
