/*
 * Supplies per-position spacing for SpacingItemDecoration from the fragment's adapter items.
 */
package com.application.zomato.tabbed.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class TabsSpacingProvider(
    private val fragment: TabsFragment
) : SpacingItemDecoration.SpacingProvider {

    /**
     * Returns the item's spacingConfiguration only if the item is a UniversalRvData that also
     * implements SpacingConfigurationHolder. Otherwise it returns null.
     */
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ) = (fragment.adapter?.getItemOrNull(position) as? UniversalRvData)
        ?.let { it as? SpacingConfigurationHolder }?.spacingConfiguration
}
