/*
 * Gives the spacing decoration a per-item SpacingConfiguration. It takes the fragment adapter's
 * item at the position and uses it only if it is a SpacingConfigurationHolder. A null adapter, a
 * null item or an item without that interface yields null, which means no configuration.
 */
package com.application.zomato.zplv2.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class ZPLMatchSpacingProvider(private val fragment: ZPLMatchFragment) :
    SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(
        itemPosition: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        val data = fragment.adapter?.getItemAt(itemPosition) as UniversalRvData?
        return (data as? SpacingConfigurationHolder)?.spacingConfiguration
    }

}
