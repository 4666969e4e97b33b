/*
 * Handles a retry tap on a failure overlay by reloading the screen that owns it, picked by the
 * type code. 0 refreshes gold history, 1 refetches notification preferences, and any other value
 * tracks the retry and reloads the home list's filters. Each branch casts the fragment, so it must
 * match the type.
 */
package com.application.zomato.gold.newgold.history

import androidx.fragment.app.Fragment
import com.application.zomato.notification.NotificationPrefsFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class OverlayActionListener(val fragment: Fragment, val type: Int) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        when(type) {
            0 -> { (fragment as GoldHistoryFragment).run { viewmodel.refresh() } }
            1 -> { (fragment as NotificationPrefsFragment).run { viewModel?.fetchData() } }
            else -> (fragment as HomeListFragment).run {
                HomeListFragment.trackRetryClicked(SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE)
                // The retry is tracked even when the fragment is detached; only the reload is
                // skipped.
                if (isAdded) {
                    getViewModel().getInitialData(RequestType.FILTERS)
                }
            }
        }
    }
}
