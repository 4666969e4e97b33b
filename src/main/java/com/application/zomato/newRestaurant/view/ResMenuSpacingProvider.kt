/*
 * Gives every item in the sheet's list the same spacing, ignoring position, view and parent. The
 * sheet's horizontalSpacing is passed twice and its verticalSpacing twice, and both are read on
 * each call.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.dine.DineUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class ResMenuSpacingProvider(private val sheet: NavigationActionSheet) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        sheet.apply {
            return DineUtils.getSpacingConfiguration(horizontalSpacing, horizontalSpacing, verticalSpacing, verticalSpacing)
        }
    }
}
