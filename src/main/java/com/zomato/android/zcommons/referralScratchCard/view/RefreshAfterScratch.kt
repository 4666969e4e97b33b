/*
 * Waits 250 ms, then posts a page-refresh event tagged "refresh_event_card_scratched" on the
 * shared EventBus, carrying the given action data.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.zomato.android.zcommons.referralScratchCard.RefreshPageData
import com.zomato.android.zcommons.utils.RefreshPageEventKey
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.delay

suspend fun refreshAfterScratch(actionData: Any?) {
    delay(250)
    // actionData must be null or an ApiCallActionData; any other non-null type makes this cast
    // throw ClassCastException.
    val event = EventMessage(RefreshPageEventKey.instance, RefreshPageData("refresh_event_card_scratched", actionData as ApiCallActionData?))
    EventBus.instance.post(event)
}
