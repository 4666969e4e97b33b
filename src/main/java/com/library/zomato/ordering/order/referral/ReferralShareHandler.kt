package com.library.zomato.ordering.order.referral

import android.content.Context

/** The referral page's view as its share click sees it: the context the share sheet starts from. */
interface ReferralShareHandler {
    val context: Context
}
