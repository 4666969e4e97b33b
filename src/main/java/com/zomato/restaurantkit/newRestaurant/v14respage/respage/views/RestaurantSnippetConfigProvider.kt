/*
 * Supplies the background decoration with one thing only: a resolved background color for each
 * position, taken from items that hold a bgColor. Every other query is answered with null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32

class RestaurantSnippetConfigProvider(private val activity: RestaurantActivity) : BackgroundDecoration.DataProvider {
    override fun getBackgroundColor(position: Int): Int? {
        // Returns null early when the adapter or item is missing, the item is not a
        // BackgroundColorHolder, or its bgColor is null.
        val backgroundColor = (ListUtils2.getItemSafely(position, activity.adapter?.items) as? BackgroundColorHolder)?.bgColor ?: return null
        // Reads the same position a second time so its type can be tested.
        val currentItem = ListUtils2.getItemSafely(position, activity.adapter?.items)
        // V2ImageTextSnippetDataType32 items get no decoration background even when they carry a
        // bgColor. Any other holder has its color data turned into a color int by
        // ViewUtils2.resolveColor, using the activity as context.
        return if (currentItem is V2ImageTextSnippetDataType32) null else ViewUtils2.resolveColor(activity, backgroundColor)
    }

    /**
     * This hook and the nine below always return null, so the decoration receives no corner
     * radius, gradient, accent, label, shadow, toggle config or spacing provider from this class.
     */
    override fun getCornerRadius(position: Int): CornerRadiusData? = null
    override fun getItemData(position: Int): GradientColorAccessor? = null
    override fun getTopRadius(position: Int): Float? = null
    override fun getBottomRadius(position: Int): Float? = null
    override fun getAccentColor(position: Int): Int? = null
    override fun getLabelPosition(position: Int): String? = null
    override fun isShadowEnabled(position: Int): Boolean? = null
    override fun getGradientStop(position: Int): Float? = null
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
}
