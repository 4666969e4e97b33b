/*
 * Gives SpacingItemDecoration each row's spacing by reading spacingConfiguration from the adapter
 * item at that position. Rows that are missing or are not a SpacingConfigurationHolder get null.
 */
package com.application.zomato.language.sideProfile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigurationProvider(adapter: UniversalAdapter) : SpacingItemDecoration.SpacingProvider {

    val adapter = adapter

    override fun getSpacingConfiguration(
        adapterPosition: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // Only the adapter position is used here; the view and parent arguments are ignored.
        val item = adapter.getItemOrNull(adapterPosition) as? SpacingConfigurationHolder
        return item?.spacingConfiguration
    }

}
