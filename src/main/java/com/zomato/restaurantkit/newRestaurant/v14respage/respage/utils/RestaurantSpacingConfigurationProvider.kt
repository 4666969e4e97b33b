package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Spacing of the restaurant page lists: an item that carries its own spacing configuration keeps
 * it; any other item gets sideSpacing on the left and right and leaves top and bottom unset
 * (Int.MIN_VALUE).
 */
class RestaurantSpacingConfigurationProvider(
    private val sideSpacing: Int,
    private val adapter: UniversalAdapter
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        (adapter.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration?.let { return it }
        return object : SpacingConfiguration {
            override val topSpacing: Int = Int.MIN_VALUE
            override val leftSpacing: Int = sideSpacing
            override val rightSpacing: Int = sideSpacing
            override val bottomSpacing: Int = Int.MIN_VALUE
        }
    }
}
