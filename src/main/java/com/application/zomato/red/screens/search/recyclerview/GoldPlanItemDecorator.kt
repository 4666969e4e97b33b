/*
 * Sets the spacing around each row of a RecyclerView whose adapter is a RecyclerViewAdapter,
 * choosing the offsets from the type of the row's item. Items of four section types keep zero
 * offsets. Other rows get top padding, and the last row also gets bottom padding. Side padding is
 * added except for horizontal lists and unindented separators. Padding sizes come from dimension
 * resources read in the companion object.
 */
package com.application.zomato.red.screens.search.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.SeperatorRvData
import com.zomato.restaurantkit.newRestaurant.models.kt.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

class GoldPlanItemDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // A view with no adapter position (-1), such as one being removed, keeps the zero offsets
        // set by super.
        if (itemPosition == -1) return
        val adapter = parent.adapter
        // With any other adapter type, the `null ?: return` branch exits with no offsets.
        val helperAdapter = if (adapter is RecyclerViewAdapter<*>) adapter else null ?: return
        val verticalPadding = verticalPadding
        val item = helperAdapter.items[itemPosition]
        if (item is ImageTextData2) {
            return
        }
        if (item is PlanHeaderRvData) {
            return
        }
        if (item is GoldMembershipBenefitSectionRVData){
            return;
        }

        if (item is GoldTabbedPlanSectionRVData){
            return;
        }

        // Action buttons get the nitro_vertical_padding_10 dimension on top, and every other row
        // gets verticalPadding.
        outRect.top = when (item) {
            is ActionButtonData -> ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_10)
            else -> verticalPadding
        }
        outRect.bottom = 0
        // No top gap for the item right below the plan header
        outRect.top =
            if (itemPosition == 1 && helperAdapter.items[0] is PlanHeaderRvData)
                0
            else outRect.top
        // For example, with 5 items, the row at position 4 also gets verticalPadding below it.
        if (itemPosition == helperAdapter.itemCount - 1) {
            outRect.bottom = verticalPadding
        }
        // Unindented separators and horizontal lists return here with left and right at zero, so
        // they span the full width.
        if (item is SeperatorRvData) {
            if (!item.isSideIdented) return
        } else if (item is HorizontalRvData<*>) return
        outRect.right = sidePadding
        outRect.left = sidePadding
    }

    companion object {
        /**
         * Evaluated once when the companion is first used, and shared by every decorator instance.
         */
        val verticalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_16)
        val sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    }
}
