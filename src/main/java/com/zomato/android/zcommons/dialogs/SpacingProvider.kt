/*
 * Supplies per-item spacing to SpacingItemDecoration by reading the item at each position from the
 * fragment's adapter.
 */
package com.zomato.android.zcommons.dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Returns null for any item that is not a SpacingConfigurationHolder, so that item gets no
 * configured spacing.
 */
class SpacingProvider(
    private val fragment: ZBlurDialogFragment
) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? =
        (with(fragment) { adapter.getItem(position) } as? SpacingConfigurationHolder)?.spacingConfiguration
}
