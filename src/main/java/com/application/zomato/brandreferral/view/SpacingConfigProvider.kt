/*
 * Gives the spacing decoration the spacing for each list position, read from the fragment's
 * adapter item when that item carries its own spacing configuration.
 */
package com.application.zomato.brandreferral.view

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigProvider(val fragment: BrandReferralFragment) : SpacingItemDecoration.SpacingProvider {
    
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        var config: SpacingConfiguration? = null
        val adapter = fragment.adapter
        val item = adapter?.getItemOrNull(position)
        
        // A missing adapter, a missing item or an item without a spacing configuration all return
        // null for that position.
        if (item is SpacingConfigurationHolder) {
            val configHolder: SpacingConfigurationHolder = item
            config = configHolder.spacingConfiguration
        }
        
        return config
    }
}
