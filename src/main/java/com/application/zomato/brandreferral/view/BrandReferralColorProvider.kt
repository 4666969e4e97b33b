/*
 * Supplies per-position background colours for a list decoration, taken from the fragment's
 * adapter items. Only getBackgroundColor returns a value, and every other decoration setting
 * returns null.
 */
package com.application.zomato.brandreferral.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class BrandReferralColorProvider(val fragment: BrandReferralFragment) : BackgroundDecoration.DataProvider {
    
    /**
     * Returning null from each of these leaves the setting unset for every position.
     */
    override fun getBottomRadius(position: Int): Float? = null
    override fun getCornerRadius(position: Int): CornerRadiusData? = null
    override fun getAccentColor(position: Int): Int? = null
    override fun isShadowEnabled(position: Int): Boolean? = null
    override fun getItemData(position: Int): GradientColorAccessor? = null
    override fun getGradientStop(position: Int): Float? = null
    override fun getLabelPosition(position: Int): String? = null
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
    override fun getTopRadius(position: Int): Float? = null
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    /**
     * Looks up the item at the position and, if it holds background colour data, turns that data
     * into a colour int using the fragment's context. A missing adapter, an out-of-range position,
     * an item without a colour holder or a null colour all give sushi_white. For example, position
     * 7 in a five-item list finds no item and returns white.
     */
    override fun getBackgroundColor(position: Int): Int {
        val adapter = fragment.adapter
        val dataList = adapter?.items
        // getOrNull guards the index, so positions past the end give null instead of throwing.
        val item = if (adapter != null && dataList != null) ListUtils2.getOrNull(position, dataList) else null
        val holder = item as? BackgroundColorHolder
        
        val bgColorData = if (holder != null) holder.bgColor else null
        
        if (bgColorData != null) {
            val adapter2 = fragment.adapter
            val dataList2 = adapter2?.items
            // Repeats the lookup above by reading the adapter again, so it finds the same item
            // unless the list changed between the two reads.
            val item2 = if (adapter2 != null && dataList2 != null) ListUtils2.getOrNull(position, dataList2) else null
            val holder2 = item2 as? BackgroundColorHolder
            
            val data = if (holder2 != null) holder2.bgColor else null
            
            val context = fragment.getContext()
            val color = if (context != null) com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, data) else null
            // When the context is null, such as after the fragment is detached, color is null and
            // the colour falls back to sushi_white.
            return color?.toInt() ?: ResourceUtils.getColor(R.color.sushi_white)
        } else {
            return ResourceUtils.getColor(R.color.sushi_white)
        }
    }
}
