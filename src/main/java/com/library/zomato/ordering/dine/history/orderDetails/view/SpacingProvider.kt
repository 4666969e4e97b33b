/*
 * Supplies the spacing decoration with each row's spacing, read from the fragment's adapter items.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingProvider(val fragment: DineHistoryOrderFragment) : SpacingItemDecoration.SpacingProvider {
    /**
     * A row that is not a SpacingConfigurationHolder, or whose spacingConfiguration is null, gets
     * null. The view and parent arguments are not used.
     */
    override fun getSpacingConfiguration(pos: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (ListUtils2.getOrNull(pos, fragment.adapter.items) as? SpacingConfigurationHolder)
            ?.spacingConfiguration
    }
}
