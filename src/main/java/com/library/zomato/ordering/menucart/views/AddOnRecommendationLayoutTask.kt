/*
 * Sizes an add-on recommendation bottom sheet and the bottom padding of its list, using the
 * fragment's laid-out views. Mode 0 expands the sheet on full page. Otherwise it either caps the
 * sheet's height at a share of the screen, or keeps the measured height and posts a mode 1 task on
 * the list. Any other mode checks whether the last list item sits fully above the bottom
 * separator. It then sets the list's bottom padding to zero, or to room for the action button and
 * separator.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

class AddOnRecommendationLayoutTask(val fragment: AddOnRecommendationFragment,
                                        val mode: Int): Runnable {
    override fun run() {
        when (mode) {
            // mode 0: fit the sheet height to its content
            0 -> {
                // When not on full page, a missing view reads as height 0, which never exceeds
                // maxHeight and so takes the keep-height path.
                val height = fragment.view?.height ?: 0
                // Example: a 2000 px screen with heightRatio 0.6 gives maxHeight 1200, so a 1500
                // px view is capped to 1200 while a 900 px view keeps 900.
                val maxHeight = if (fragment.isFullPage) {
                    ViewUtils.getScreenHeight()
                } else {
                    (ViewUtils.getScreenHeight() * fragment.heightRatio).toInt()
                }

                if (fragment.isFullPage) {
                    // full page: expand the sheet
                    fragment.view?.let { view ->
                        BottomSheetBehavior.from(view.parent as View).run {
                            setState(BottomSheetBehavior.STATE_EXPANDED)
                            // This branch runs only on full page, so the expression always turns
                            // dragging off.
                            isDraggable = !fragment.isFullPage
                        }
                    }
                } else {
                    if (height > maxHeight) {
                        fragment.setSheetState(maxHeight)
                        ViewUtils.setViewHeight(maxHeight, fragment.view)
                    } else {
                        // mode 1: adjust the list's bottom padding
                        fragment.recyclerView?.post(AddOnRecommendationLayoutTask(fragment, 1))
                        ViewUtils.setViewHeight(height, fragment.view)
                        fragment.setSheetState(height)
                    }
                }
            }

            else -> {
                val isFullPage = fragment.isFullPage
                // GridLayoutManager is a LinearLayoutManager, so both branches give the same type;
                // a manager of another kind casts to null and every index below falls back to 0.
                val linearLayoutManager = if (isFullPage) {
                    fragment.recyclerView?.layoutManager as? GridLayoutManager
                } else {
                    fragment.recyclerView?.layoutManager as? LinearLayoutManager
                }

                val firstVisibleItemIndex = linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                val lastVisibleItemIndex = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
                val totalItems = fragment.adapter?.itemCount ?: 0
                // Exits only for an empty adapter whose index also reads 0; a null adapter counts
                // as empty.
                if (totalItems == 0 && firstVisibleItemIndex == 0) {
                    return
                }
                var lastItemFullyVisibleIndex = firstVisibleItemIndex
                val lastVisibleView = linearLayoutManager?.findViewByPosition(lastVisibleItemIndex)
                if (firstVisibleItemIndex != lastVisibleItemIndex) {
                    val lastItemViewBound = Rect()
                    lastVisibleView?.getGlobalVisibleRect(lastItemViewBound)
                    val bottomSeparatorRect = Rect()
                    fragment.bottomSeparator?.getGlobalVisibleRect(bottomSeparatorRect)
                    /* If the bottom of the last visible item is above the bottom separator,
                    then the last item is also the fully visible item. Otherwise the top
                    item is considered to be the last fully visible item. */
                    if (lastItemViewBound.bottom < bottomSeparatorRect.top) {
                        lastItemFullyVisibleIndex = lastVisibleItemIndex
                    }
                }
                // Example: 5 items with index 4 fully visible gives 5 <= 5, so every item fits and
                // the padding drops to 0; with index 3, 5 > 4 and the larger padding applies.
                if (totalItems <= lastItemFullyVisibleIndex + 1) {
                    // no hidden items in the list: remove the extra bottom padding
                    fragment.recyclerView?.setPadding(
                        fragment.recyclerView?.paddingLeft ?: 0,
                        fragment.recyclerView?.paddingTop ?: 0,
                        fragment.recyclerView?.paddingRight ?: 0,
                        0)
                } else {
                    // The padding is twice the sum of four base spacings, the button height and
                    // the separator height; spacing 16, button 48 and separator 2 give (64 + 48 +
                    // 2) * 2 = 228 px, with absent views counting as 0.
                    fragment.recyclerView?.setPadding(
                        fragment.recyclerView?.paddingLeft ?: 0,
                        fragment.recyclerView?.paddingTop ?: 0,
                        fragment.recyclerView?.paddingRight ?: 0,
                        0
                                + ( (ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 4)
                                        + (fragment.actionButton?.height ?: 0)
                                        + (fragment.bottomSeparator?.height ?: 0)
                                ) * 2
                    )
                }
            }
        }
    }
}
