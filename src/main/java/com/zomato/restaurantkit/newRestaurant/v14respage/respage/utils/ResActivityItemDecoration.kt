package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Spacing of the restaurant and review page lists: each item that carries its own spacing
 * configuration is offset by it; any other item (or a list not backed by a UniversalAdapter)
 * gets no offset.
 */
class ResActivityItemDecoration : SpacingItemDecoration(object : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        ((parent.adapter as? UniversalAdapter)?.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
})
