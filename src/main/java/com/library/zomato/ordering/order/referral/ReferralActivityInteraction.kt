package com.library.zomato.ordering.order.referral

import android.app.Activity

/** The referral page's view as its copy-code click sees it: the activity it lives in. */
interface ReferralActivityInteraction {
    val activity: Activity
}
