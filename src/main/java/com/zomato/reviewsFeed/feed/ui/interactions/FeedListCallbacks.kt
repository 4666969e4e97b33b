package com.zomato.reviewsFeed.feed.ui.interactions

import kotlin.jvm.internal.l

/**
 * Both calls take the sheet and an onResult handler to report the outcome through.
 */
interface FeedListCallbacks {
    fun onSheetDismissed(sheet : l, onResult: kotlin.jvm.functions.l)
    fun onSheetConfirmed(sheet: l, onResult: kotlin.jvm.functions.l)
}
