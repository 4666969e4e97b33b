/*
 * A click listener for the lobby header that runs the header's click action through the fragment's
 * view model, then sends tap tracking for it.
 */
package com.zomato.gamification.handcricket.lobby

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

class HCLobbyHeaderClickListener(val hcLobbyFragment: HCLobbyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the view model is null, this call is skipped and the tracking call below gets null
        // header data.
        hcLobbyFragment.viewModel?.handleActionItemData(hcLobbyFragment.viewModel?.currentResponse?.value?.headerData?.clickAction, null)
        UIKitTrackingDispatcher.dispatchAllTrackingData(hcLobbyFragment.viewModel?.currentResponse?.value?.headerData, "tap", null, null, null)
    }
}
