/*
 * Drives the cart's progress animation and its exit after a payment status arrives.
 */
package com.application.zomato.feedingindia.cartPage.view

import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentStatusResponse
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.utils.MenuTabCallbacks
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

/**
 * Type 0 feeds the progress animation, any other type handles the payment status result.
 */
class FeedingIndiaCartResultObserver(val fragment: FeedingIndiaCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val animator = fragment.cartActionAnimationHelper
                // The value must be a non-null DineActionProgressData, since the cast throws
                // otherwise.
                animator.updateProgress(value as DineActionProgressData)
            }
            else -> {
                // A popup appears only when the status is a FeedingIndiaCartPaymentStatusResponse
                // whose success action carries AlertData. Any other status goes straight to the
                // event and the dismissal.
                val cartPaymentStatusInfo = value as CartPaymentStatusInfo?
                val data = (cartPaymentStatusInfo as? FeedingIndiaCartPaymentStatusResponse)
                    ?.successAction?.actionData as? AlertData

                data?.let {
                    // Both popup callbacks dismiss the fragment.
                    AtomicDialogUtils.showPopup(
                        it,
                        ContextThemeWrapper(fragment.context, R.style.AppTheme),
                        { fragment.dismiss() },
                        { fragment.dismiss() }
                    )
                }
                // The event is posted and the fragment dismissed whether or not a popup was shown.
                // The flag is set before dismiss() so the fragment's dismiss handling can read it.
                EventBus.instance.post(EventMessage(MenuTabCallbacks.eventType))
                fragment.isDismissHandledInternally = true
                fragment.dismiss()
            }
        }
    }
}
