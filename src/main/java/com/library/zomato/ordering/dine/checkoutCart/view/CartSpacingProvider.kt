/*
 * Supplies per-row spacing to the cart list's item decoration by looking up the adapter item at
 * the row's position.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class CartSpacingProvider(val fragment: DineCheckoutCartFragment) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // The position comes from the decoration, so it only matches the drawn row when
        // fragment.adapter is the adapter attached to this RecyclerView.
        val holder = ListUtils2.getItemAt(position, fragment.adapter.items)
        // Items that are not a SpacingConfigurationHolder yield null, so the decoration gets no
        // configuration for those rows.
        return if (holder is SpacingConfigurationHolder) {
            (holder as SpacingConfigurationHolder).spacingConfiguration
        } else null
    }
}
