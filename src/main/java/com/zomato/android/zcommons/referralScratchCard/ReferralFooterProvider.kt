/*
 * Shows the footer only while the fragment's view model reports hasMore as true; a null view model
 * hides it.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.zomato.android.zcommons.footer.SimpleFooterProvider

class ReferralFooterProvider(val fragment: ReferralScratchCardFragment) : SimpleFooterProvider() {
    override fun shouldShowFooter(): Boolean {
        return fragment.viewModel?.hasMore == true
    }
}
