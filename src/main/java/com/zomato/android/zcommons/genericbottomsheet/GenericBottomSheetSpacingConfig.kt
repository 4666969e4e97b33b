/*
 * Feeds SpacingItemDecoration with spacing taken from the bottom sheet's adapter items, looked up
 * by position each time the decoration asks.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Items that hold a SpacingConfiguration supply it; all others give null.
 */
class GenericBottomSheetSpacingConfig(private val bottomSheet: BaseGenericBottomSheet) :
    SpacingItemDecoration.SpacingProvider {
    /**
     * view and parent are not used. Items that are not a SpacingConfigurationHolder, and positions
     * with no item, give null.
     */
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (bottomSheet.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
