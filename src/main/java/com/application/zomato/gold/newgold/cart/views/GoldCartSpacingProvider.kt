/*
 * Supplies spacing for each position from the fragment's adapter items. Only an item that
 * implements SpacingConfigurationHolder contributes its own configuration; other items and
 * positions outside the list give null.
 */
package com.application.zomato.gold.newgold.cart.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class GoldCartSpacingProvider(private val fragment: GoldCartFragment) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
            CollectionUtils.getOrNull(position, fragment.adapter.items)?.let {
                (it as? SpacingConfigurationHolder)?.spacingConfiguration
            }
}
