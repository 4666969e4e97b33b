/*
 * Keeps MenuStoriesItemFragment in step with its bottom sheet's state: whether the stories are
 * shown, the expanded flag and the list height. Each state change first clears animatedTitle and
 * calls initMenuButton(true). The fragment field eventObserver holds a target sheet state: it is
 * set to expandedSheetState when the sheet fully expands, and on collapse it is either reset to
 * the default or used to move the sheet again.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MenuStoriesSheetCallback(val behavior : BottomSheetBehavior<View>, val fragment : MenuStoriesItemFragment) : BottomSheetBehavior.BottomSheetCallback(){
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        with(fragment) {
            animatedTitle = false
            initMenuButton(true)
        }
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                fragment.storiesListener?.show()
                with(fragment) {
                    // If a collapse follows a full expand, the target just resets to the default.
                    // Otherwise the sheet is marked not expanded and driven to the stored target
                    // state.
                    if (eventObserver == expandedSheetState) {
                        eventObserver = defaultSheetState
                    } else {
                        updateExpandedState(false)
                        animatedTitle = true
                        behavior.setState(eventObserver)
                    }
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                with(fragment) {
                    updateExpandedState(true)
                    // When the height still equals bottomButton, the expanded height and offset
                    // are only stored for the next expand; otherwise they are applied and the
                    // expanded target is recorded.
                    if (currentMaxHeight == bottomButton){
                        storiesListener?.show()
                        currentMaxHeight = expandedMaxHeight
                        currentBehaviorOffset = expandedBehaviorOffset
                    } else {
                        storiesListener?.hide()
                        behavior.expandedOffset = currentBehaviorOffset
                        itemsRecyclerView?.setMaxHeight(currentMaxHeight)
                        eventObserver = expandedSheetState
                    }
                }
            }
            BottomSheetBehavior.STATE_SETTLING -> {
                fragment.storiesListener?.show()
            }
            BottomSheetBehavior.STATE_DRAGGING -> {
                fragment.storiesListener?.hide()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
