/*
 * Handles LiveData changes for one of two fragments, with the type given at construction choosing
 * which. Type 0 animates the bottom sheet recycler view's next layout change, but only while the
 * sheet is marked expanded and its state is STATE_EXPANDED. Any other type applies the value as
 * equal left and right padding on the support page container.
 */
package com.zomato.crystal.view

import android.transition.AutoTransition
import android.transition.TransitionManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FragmentLiveDataObserver(private val fragment: Fragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> with(fragment as CrystalBottomSheetFragmentV2) {
                if (viewModel?.isBottomSheetExpanded ?: false &&
                        viewModel?.currentBottomsheetState == BottomSheetBehavior.STATE_EXPANDED
                ) {
                    TransitionManager.beginDelayedTransition(recyclerView, AutoTransition())
                }
            }
            else -> with(fragment as CrystalSupportPageFragment) {
                val padding = t as Int?
                ViewUtils2.setPaddingValues(containerView, left = padding, right = padding)
            }
        }
    }
}
