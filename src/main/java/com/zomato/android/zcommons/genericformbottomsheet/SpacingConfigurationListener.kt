/*
 * Feeds SpacingItemDecoration the spacing for each list position from the sheet adapter's item
 * there, returning null when there is no adapter, no item, or an item that is not a
 * SpacingConfigurationHolder; view and parent are unused.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigurationListener(@JvmField val sheet: GenericFormBottomSheet) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (sheet.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
