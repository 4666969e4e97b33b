/*
 * Supplies per-item spacing to SpacingItemDecoration, using the spacing each adapter item carries
 * itself.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

internal class BottomSheetSpacingLookup(
    private val sheet: GenericBottomSheet,
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // Only items implementing SpacingConfigurationHolder supply a configuration. Any other
        // item, an unresolved position or a null adapter yields null.
        val data = sheet.adapter?.getItemOrNull(position)
        return when (data) {
            is SpacingConfigurationHolder -> data.spacingConfiguration
            else -> null
        }
    }
}
