package com.library.zomato.ordering.dine.commons.snippets.bottomSheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Spacing for the sheet's horizontal row of users: a gap on each side of every item.
 */
class DineBottomSheetSpacing : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration =
        DineUtils.getSpacingConfiguration(R.dimen.sushi_spacing_mini, 0, R.dimen.sushi_spacing_mini)
}
