/*
 * Shows the in-app review prompt when the response asks for it, after a delay in a coroutine tied
 * to the fragment's lifecycle. It requests review info from the Play review manager and launches
 * the flow only if that request succeeds. The callback holder is notified when the flow completes.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewCallbackHolder
import com.google.android.play.core.review.ReviewManagerFactory
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.ShowInAppReviewResponse
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InAppReviewObserver(private val fragment: CrystalFragmentV2) : (ShowInAppReviewResponse) -> Unit {
    override fun invoke(inAppReviewInfo: ShowInAppReviewResponse) {
        if (inAppReviewInfo.showInAppReview) {
            fragment.lifecycleScope.launch {
                // Waits for the delay given in the response, or 2000 ms when none is given.
                delay(inAppReviewInfo.delay ?: 2000L)

                val callbackHolder = ReviewCallbackHolder(object : ReviewCallbackHolder.ReviewCallback {
                    // Nothing to do when the review flow finishes
                    override fun onFinished() { }
                })
                val activity = fragment.activity
                // The activity is read only after the delay, because by then the fragment may have
                // detached or its activity may be finishing. In either case the prompt is dropped.
                if (activity == null || activity.isFinishing) return@launch
                val manager = ReviewManagerFactory.create(activity)
                // If the request fails, nothing is launched and there is no retry.
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(activity, task.result).addOnCompleteListener { callbackHolder.callback.onFinished() }
                    }
                }
            }
        }

    }
}
