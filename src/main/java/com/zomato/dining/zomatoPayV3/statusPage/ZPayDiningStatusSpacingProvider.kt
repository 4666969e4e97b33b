/*
 * Gives the spacing item decoration each position's spacing configuration, taken from the fragment
 * adapter's item when it implements SpacingConfigurationHolder. Out-of-range positions and other
 * items yield null, and the view and parent arguments go unused.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class ZPayDiningStatusSpacingProvider(val fragment: ZPayDiningStatusFragment) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        return (fragment.adapter.items.getOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
