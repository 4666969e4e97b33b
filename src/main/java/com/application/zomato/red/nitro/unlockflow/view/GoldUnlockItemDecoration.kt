/*
 * Gives each row of the unlock flow list its spacing. SpacingDecoration looks up each child's
 * adapter item and passes it to applySpacing, where a when on the item's runtime type decides
 * which of four preloaded dimensions go into outRect's sides. Because the base class calls super
 * first, which zeroes outRect, any side a branch does not assign stays 0. Item types with no
 * branch get no offsets at all. Only ButtonViewData and GoldTopBottomSpacingData set a bottom
 * offset. Every other branch adds space above its row or beside it.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.nitro.unlockflow.data.GoldActivatedData
import com.application.zomato.red.nitro.unlockflow.data.GoldBoldColorText
import com.application.zomato.red.nitro.unlockflow.data.GoldDisclaimerData
import com.application.zomato.red.nitro.unlockflow.data.GoldSectionBulletDescription
import com.application.zomato.red.nitro.unlockflow.data.GoldSectionDescription
import com.application.zomato.red.nitro.unlockflow.data.GoldSectionHeader
import com.application.zomato.red.nitro.unlockflow.data.GoldTopBigSpacingData
import com.application.zomato.red.nitro.unlockflow.data.GoldTopBottomSpacingData
import com.application.zomato.red.nitro.unlockflow.data.GoldTopSpacingData
import com.application.zomato.red.nitro.unlockflow.data.GoldTypeData
import com.application.zomato.red.nitro.unlockflow.data.RatingSnippetRvData
import com.application.zomato.red.nitro.unlockflow.data.SubHeaderText
import com.application.zomato.red.nitro.unlockflow.view.holder.UnlockPlanHolderItem
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData
import com.zomato.ui.android.buttons.WideButton
import com.zomato.ui.android.buttons.viewHolder.ButtonViewData
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem

class GoldUnlockItemDecoration : SpacingDecoration() {
    val sidePadding: Int
    val padding18: Int
    val betweenPadding: Int
    val betweenPaddingSmall: Int

    /**
     * The dimensions are read once, when the decoration is built, and are reused on every layout
     * pass instead of being looked up per item.
     */
    init {
        sidePadding = ResourceUtils.h(R.dimen.nitro_side_padding)
        padding18 = ResourceUtils.i(R.dimen.new_padding_size_18)
        betweenPadding = ResourceUtils.h(R.dimen.nitro_between_padding)
        betweenPaddingSmall = ResourceUtils.h(R.dimen.nitro_between_padding_small)
    }
    override fun applySpacing(item: RecyclerViewItem, outRect: Rect?, view: View?, parent: RecyclerView?) {
        // Branches are tried in order and the first matching type wins, so an item that matches
        // two of these types gets the earlier branch's spacing.
        when(item) {
            is UnlockPlanHolderItem -> {
                // This is the position in the whole adapter, not among plan items. If view or
                // parent is null, it falls back to 0 and the item gets the first-row gap.
                val position: Int = view?.let { parent?.getChildAdapterPosition(it) } ?: 0
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    // For example, a plan item at adapter position 0 gets padding18 above it,
                    // while one at position 3 gets betweenPadding, which separates stacked plans.
                    top = if (position == 0) padding18 else betweenPadding
                }
            }
            is RatingSnippetRvData -> {
                // Only horizontal insets are set here, so this row sits directly under the
                // previous one with no top gap.
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                }
            }
            is ActionButtonData -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = padding18
                }
            }
            is WideButton.WideButtonData -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = sidePadding
                }
            }
            is GoldSectionHeader -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = padding18
                }
            }
            is GoldSectionDescription -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = betweenPadding
                }
            }
            is GoldSectionBulletDescription -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = betweenPadding
                }
            }
            is ButtonViewData -> {
                // Besides GoldTopBottomSpacingData, this is the only branch that also reserves
                // space below the row.
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = padding18
                    bottom = betweenPadding
                }
            }
            is GoldTopSpacingData -> {
                // Spacer items set only a top offset and no side insets, so they span the list's
                // full width.
                outRect?.apply {
                    top = sidePadding
                }
            }
            is GoldTopBottomSpacingData -> {
                outRect?.apply {
                    top = padding18
                    bottom = betweenPadding
                }
            }
            is GoldTypeData -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = betweenPaddingSmall
                }
            }
            is GoldTopBigSpacingData -> {
                outRect?.apply {
                    top = padding18
                }
            }
            is GoldActivatedData -> {
                outRect?.apply {
                    top = sidePadding
                }
            }
            is GoldBoldColorText -> {
                // The roles are swapped compared with most rows: padding18 is used for the sides
                // and sidePadding for the top.
                outRect?.apply {
                    left = padding18
                    right = padding18
                    top = sidePadding
                }
            }
            is SeperatorData -> {
                outRect?.apply {
                    top = sidePadding
                }
            }
            is GoldDisclaimerData -> {
                outRect?.apply {
                    top = sidePadding
                    left = sidePadding
                    right = sidePadding
                }
            }
            is SubHeaderText -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = betweenPadding
                }
            }
            is PageHeaderItem -> {
                // Only a small top gap is set, so the header keeps the list's full width.
                outRect?.apply {
                    top = betweenPaddingSmall
                }
            }
        }
    }
}
