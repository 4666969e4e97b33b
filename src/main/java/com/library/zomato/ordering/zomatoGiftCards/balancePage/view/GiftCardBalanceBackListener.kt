/*
 * Back-button listener that closes the GiftCardBalanceActivity it was built with. It does so only
 * when ViewUtils2 resolves it to that activity type and it is neither finishing nor destroyed.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.View
import com.zomato.ui.atomiclib.utils.ViewUtils2

class GiftCardBalanceBackListener(private var activity: GiftCardBalanceActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val activityVar = ViewUtils2.getActivity(activity)
        if (activityVar is GiftCardBalanceActivity && !activityVar.isFinishing && !activityVar.isDestroyed) {
            ViewUtils2.getActivity(activityVar)?.finish()
        }
    }
}
