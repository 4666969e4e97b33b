/*
 * Supplies SpacingItemDecoration with spacing for each row, found by looking up the item at each
 * adapter position in the fragment's adapter.
 */
package com.library.zomato.ordering.dine.paymentStatus.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Spacing comes from the row itself: only rows that carry a spacing configuration get spacing.
 */
class RvSpacingConfigProvider(val fragment: DinePaymentStatusFragment) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // The lookup uses the adapter's current items, so spacing follows the list as it is when
        // the decoration runs.
        val item = ListUtils2.getItemAt(position, fragment.adapter.value.items)
        // Rows that are not a SpacingConfigurationHolder yield null and get no spacing.
        return (item as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
