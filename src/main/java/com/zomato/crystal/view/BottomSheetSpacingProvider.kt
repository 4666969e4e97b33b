/*
 * Supplies per-item spacing to SpacingItemDecoration for the bottom sheet's list by reading it
 * from the fragment's adapter items, so each item carries its own spacing.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class BottomSheetSpacingProvider(val fragment: CrystalBottomSheetFragmentV2) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // Gives null, meaning no spacing configuration, when the adapter is unset, the position
        // has no item, or the item does not implement SpacingConfigurationHolder.
        val item = fragment.adapter?.getItemOrNull(position) as UniversalRvData?
        val spacingItem = item as? SpacingConfigurationHolder
        return spacingItem?.spacingConfiguration
    }
}
