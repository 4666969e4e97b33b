package com.application.zomato.pro.membership.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Reads spacing from each item of the fragment's current adapter; only items implementing
 * SpacingConfigurationHolder get custom spacing.
 */
class ProMembershipSpacingProvider(
    private val fragment: ProMembershipFragment
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? =
        (fragment.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)
            ?.spacingConfiguration
}
