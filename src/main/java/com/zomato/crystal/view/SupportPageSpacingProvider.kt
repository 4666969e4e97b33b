/*
 * Gives the spacing decoration each row's spacing from the support page adapter. An item that is a
 * SpacingConfigurationHolder supplies its own configuration, while any other item, or a missing
 * adapter, yields null.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SupportPageSpacingProvider(private val fragment: CrystalSupportPageFragment) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(adapterPosition: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        fragment.adapter?.getItemOrNull(adapterPosition)?.let {
            (it as? SpacingConfigurationHolder)?.spacingConfiguration
        }
}
