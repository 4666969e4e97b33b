/*
 * Supplies per-row spacing to the cart list's item decoration by looking up the adapter item at
 * the given position.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SuborderCartSpacingProvider (val fragment: DineSuborderCartFragment) : SpacingItemDecoration.SpacingProvider{
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // An item that is not a SpacingConfigurationHolder gives null through the safe cast, so
        // that row gets no spacing configuration.
        return (ListUtils2.getOrNull(position, fragment.adapter.items) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
