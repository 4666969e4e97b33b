/*
 * Network callback for a scratch card request. On success it publishes a RefreshPageData on the
 * EventBus, tagged refresh_event_card_scratched and carrying the same API call data. It then
 * clears the transition name of the detail activity's scratch image, so that view no longer takes
 * part in shared-element transitions.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.zomato.android.zcommons.utils.ScratchCardEventSource
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class ScratchCardRefreshCallback(
    val apiCallData: ApiCallActionData,
    val detailActivity: ReferralScratchCardDetailActivity
) : ResourceCallback<Any> {

    override fun onSuccess(response: Any) {

        EventBus.publish(
            EventMessage(
                ScratchCardEventSource,
                RefreshPageData("refresh_event_card_scratched", apiCallData)
            )
        )

        detailActivity.scratchImageView.transitionName = null
    }

    override fun onFailure(t: Throwable?) {

    }
}
