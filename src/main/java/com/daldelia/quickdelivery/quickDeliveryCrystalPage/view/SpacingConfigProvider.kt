/*
 * Gives the spacing item decoration the spacing configuration carried by the adapter item at each
 * position; a missing adapter or an item that does not hold one yields null.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigProvider(private val fragment: CrystalBottomSheetFragmentV2) :
    SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // The view and parent are ignored; only the position decides the result.
        return (fragment.adapter?.getItemOrNull(position)
            as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
