/*
 * Handles a retry tap on a failure overlay by reloading the fragment the listener was built for,
 * with the constructor's kind choosing how that fragment is cast and reloaded. Kind 0 treats it as
 * the search screen: it sends a retry event carrying the failure type, then asks the view model
 * for initial data with the filters request type. Kind 1 refetches a generic header list, and any
 * other value reloads a referral scratch card screen. The overlay data passed to the click is
 * never read.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment

/**
 * Kind and fragment must match, because each branch uses a hard cast: a mismatched pair throws
 * ClassCastException on the first click.
 */
class OverlayRetryListener2(private val fragment: BaseFragment, private val kind: Int) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        when (kind) {
            0 -> {
                val searchFragment = fragment as SearchV14Fragment
                // Falls back to the home search failure type when the init model, its tracking
                // data or the failure type is null, so value1 always gets a name.
                val searchScreenFailureType = searchFragment.initModel?.searchPageTrackingData?.screenFailureType
                    ?: SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE
                val eRecord = EventRecord.Builder().also {
                    it.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                    it.value1 = searchScreenFailureType.name
                }.build()

                // The event is sent before the reload is requested.
                Jumbo.sendEvent(eRecord)
                searchFragment.viewModel.getInitialData(RequestType.FILTERS)
            }

            1 -> {
                val homeListGenericHeaderFragment = fragment as HomeListGenericHeaderFragment
                homeListGenericHeaderFragment.viewModel.fetchData(null)
            }

            else -> {
                val referralScratchFragment = fragment as ReferralScratchCardFragment
                // A null view model means nothing is reloaded and no error is raised.
                referralScratchFragment.viewModel?.hitInitialData(referralScratchFragment.params, null)
            }
        }
    }
}
