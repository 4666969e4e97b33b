/*
 * Gives a spacing decoration each row's spacing by reading the item at that position from the
 * quick links sheet's adapter, ignoring view and parent. A missing adapter or item, or an item
 * that is not a SpacingConfigurationHolder, gives null.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigurationProvider(
    val sheet: MenuFilterQuickLinksSheet
) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? =
        ((sheet.adapter?.getItemOrNull(position) as? UniversalRvData) as? SpacingConfigurationHolder)?.spacingConfiguration
}
