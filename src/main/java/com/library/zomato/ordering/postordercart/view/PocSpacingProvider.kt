package com.library.zomato.ordering.postordercart.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Spacing comes from the item itself; items that are not SpacingConfigurationHolder, or positions
 * out of range, get null.
 */
class PocSpacingProvider(val fragment: POCFragment) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (ListUtils2.getItemOrNull(position, fragment.adapter.items) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
