/*
 * Hands the spacing decoration the configuration stored on the adapter item at each position; view
 * and parent are ignored.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class GenericBottomSheetSpacingProvider2(val bottomSheet: BaseGenericBottomSheet) :
    SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // Items that aren't SpacingConfigurationHolder, or a missing adapter, get no
        // configuration.
        return (bottomSheet.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)
            ?.spacingConfiguration
    }
}
