/*
 * Gives a SpacingItemDecoration the spacing configuration carried by the cart adapter item at each
 * position.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class CartSpacingProvider(
    val cartFragment: ZomatoPayV3CartFragment
) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // The view and parent arguments are unused, and items that are not
        // SpacingConfigurationHolders get a null configuration.
        return (cartFragment.universalAdapter.getItem(position) as? SpacingConfigurationHolder)
            ?.spacingConfiguration
    }
}
