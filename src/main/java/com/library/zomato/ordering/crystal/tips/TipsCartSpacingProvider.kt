/*
 * Gives SpacingItemDecoration the spacing configuration stored on each adapter item, looked up by
 * position in the bottom sheet's adapter.
 */
package com.library.zomato.ordering.crystal.tips

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class TipsCartSpacingProvider(
    private val bottomSheet: TipsCartBottomSheet
) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // view and parent are not used. The result is null when the adapter is missing or the item
        // does not implement SpacingConfigurationHolder.
        return (bottomSheet.adapter
            ?.getItemOrNull(position) as? UniversalRvData
            as? SpacingConfigurationHolder)
            ?.spacingConfiguration
    }
}
