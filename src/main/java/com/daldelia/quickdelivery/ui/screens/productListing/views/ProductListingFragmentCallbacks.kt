/*
 * Maps fragment pause and resume events onto the activity view model's isActiveLiveData flag. When
 * the listing fragment resumes the flag becomes true, and when it pauses the flag becomes false. A
 * bottom sheet does the opposite, so the flag reads false while a sheet is resumed. Other fragment
 * types leave it untouched. postValue defers delivery, so the last value posted before dispatch
 * wins.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment

class ProductListingFragmentCallbacks(
    val activity: ProductListingActivity
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        when (f) {
            is ProductListingFragment -> {
                activity.viewModel.isActiveLiveData.postValue(false)
            }
            is ViewBindingBottomSheetFragment<*> -> {
                activity.viewModel.isActiveLiveData.postValue(true)
            }
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        when (f) {
            is ProductListingFragment -> {
                activity.viewModel.isActiveLiveData.postValue(true)
            }
            is ViewBindingBottomSheetFragment<*> -> {
                activity.viewModel.isActiveLiveData.postValue(false)
            }
        }
    }
}
