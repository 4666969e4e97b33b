/*
 * Gives SpacingItemDecoration each row's spacing by reading the SpacingConfiguration from the cart
 * fragment's adapter item at that position. Items that do not implement SpacingConfigurationHolder
 * get null.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class CartSpacingProvider(
    val fragment: ZomatoPayV3CartFragment
) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        fragment.universalAdapter.getItem(position)?.let {
            (it as? SpacingConfigurationHolder)?.spacingConfiguration
        }
}
