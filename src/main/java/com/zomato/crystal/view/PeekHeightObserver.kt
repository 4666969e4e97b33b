/*
 * Animates the bottom sheet from two flags: the first wins and uses the full screen height,
 * otherwise the second uses the peek height.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.ViewUtils

class PeekHeightObserver(private val fragment: CrystalFragmentV2) : Function1<Pair<Boolean, Boolean>, Unit> {
    override fun invoke(state: Pair<Boolean, Boolean>) {
        if (state.first) {
            fragment.animateBottomSheet(3, ViewUtils.getScreenHeight())
        } else {
            if (state.second)
                fragment.animateBottomSheet(
                    4,
                    fragment.viewModel?.calculatePeekHeight() ?: (0.5 * fragment.parentHeight).toInt()
                )
        }
    }
}
