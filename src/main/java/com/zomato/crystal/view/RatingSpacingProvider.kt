/*
 * Gives the rating sheet's item decoration the spacing for each position, taken from the adapter
 * item at that position.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class RatingSpacingProvider(val sheet: RiderRatingBottomSheet) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // A missing adapter, or an item that is not a SpacingConfigurationHolder, yields null for
        // that position.
        val item: UniversalRvData? = sheet.adapter?.getItemOrNull(position) as UniversalRvData?
        return (item as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
