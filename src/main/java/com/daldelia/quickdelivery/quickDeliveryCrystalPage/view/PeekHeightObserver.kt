/*
 * Expands the bottom sheet to the full screen height while an animation runs, and otherwise
 * collapses it to a peek height.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.content.res.Resources
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PeekHeightObserver(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(isAnimationRunning: Boolean) {
        with(fragment) {
            // The peek height comes from the view model, or from peekHeightBase times
            // peekHeightFraction when that value is null.
            updateBottomSheetState(
                if (isAnimationRunning) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED,
                if (isAnimationRunning) Resources.getSystem().displayMetrics.heightPixels
                else viewModel?.calculatePeekHeight() ?: (peekHeightBase * peekHeightFraction).toInt()
            )
        }
    }
}
