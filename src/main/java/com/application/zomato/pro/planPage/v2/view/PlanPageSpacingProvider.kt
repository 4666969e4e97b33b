/*
 * Gives SpacingItemDecoration its per-position spacing by reading the adapter item at that
 * position. Only items implementing SpacingConfigurationHolder supply a configuration. A missing
 * adapter, a missing item or any other item type yields null.
 */
package com.application.zomato.pro.planPage.v2.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class PlanPageSpacingProvider(
    private val planPageFragment: ProPlanPageV2Fragment
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? =
        (planPageFragment.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)
            ?.spacingConfiguration
}
