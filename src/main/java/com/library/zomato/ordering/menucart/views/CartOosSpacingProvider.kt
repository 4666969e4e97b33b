/*
 * Gives each position in the out-of-stock recommendation list the spacing carried by the adapter's
 * current item at that position.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class CartOosSpacingProvider(private val fragment : CartOosRecommendationFragment) :SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // The provider returns null, so the position gets no configuration from it, when the
        // adapter is null or the item is not a SpacingConfigurationHolder.
        return (ListUtils2.getItemAt( position, fragment.adapter?.items) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
