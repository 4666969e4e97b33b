/*
 * Handles a tap on an overlay by asking a fragment's view model for fresh content. Kind 0 makes
 * the brand referral fragment fetch its data again, and any other kind makes an auto suggestion
 * tabs fragment load its blank state.
 */
package com.application.zomato.brandreferral.view

import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class OverlayRetryListener2(fragment: BaseFragment, val kind: Int) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    val fragment: BaseFragment = fragment
    
    override fun onOverlayClick(overlayData: NitroOverlayData?) {
        when (kind) {
            0 -> {
                val brandReferralFragment = fragment as BrandReferralFragment
                brandReferralFragment.viewModel?.fetchData()
            }
            else -> {
                val autoSuggestionFragment = fragment as AutoSuggestionTabsFragment
                autoSuggestionFragment.viewModel?.loadBlankState()
            }
        }
    }
}
