/*
 * Handles three ZWalletCartFragment streams chosen by caseId: 0 passes DineActionProgressData to
 * the fragment's cartActionAnimationHelper, 1 finishes the hosting activity, and any other value
 * presents a payment failure. For failures the page type picks the form: AUTOPAY pages get a long
 * toast of the message, and other pages fill pgFailureContainer with a title, a subtitle, and
 * retry and change-payment buttons that call back into the fragment's viewModel. Activity work
 * runs only while the fragment is added and the activity is neither finishing nor destroyed.
 */
package payments.zomato.wallet

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.chatsdk.activities.fragments.FragmentClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

class WalletCartFailureObserver(
    val cartFragment: ZWalletCartFragment,
    val caseId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            0 -> {
                // The cast is non-nullable, so this stream must never emit null.
                val progressData = it as DineActionProgressData
                // The update runs only when AtomicLibGlobals has a tracking provider; without one
                // the emission is dropped.
                AtomicLibGlobals.provider?.trackingProvider?.let {
                    cartFragment.cartActionAnimationHelper.updateProgress(progressData)
                }
            }

            1 -> {
                // The activity is read only while the fragment is added, so an emission after
                // detach does nothing.
                val activityRef = if (cartFragment.isAdded) cartFragment.activity else null
                activityRef?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                }
            }

            else -> {
                // Null failureData hides the container on non-AUTOPAY pages and shows no toast on
                // AUTOPAY pages.
                val failureData = it as PaymentFailureData?
                if (cartFragment.initModel?.pageType == ZWalletPageType.AUTOPAY) {
                    val activityRef = if (cartFragment.isAdded) cartFragment.activity else null
                    activityRef?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // A null or empty message shows no toast.
                            failureData
                                ?.message
                                ?.let { failureMessage ->
                                    if (failureMessage.isNotEmpty()) {
                                        Toast
                                            .makeText(cartFragment.context, failureMessage, Toast.LENGTH_LONG)
                                            .show()
                                    }
                                }
                        }
                    }
                } else {
                    // Both lambdas ignore the clicked view and do nothing when the fragment's
                    // viewModel is null.
                    val retryPaymentLambda =
                        { view: View ->
                            cartFragment.viewModel?.retryPayment()
                            Unit
                        }
                    val changePaymentLambda =
                        { view: View ->
                            cartFragment.viewModel?.onChangePaymentClicked()
                            Unit
                        }

                    cartFragment.pgFailureContainer?.let { failureView ->
                        failureView.visibility = if (failureData == null) View.GONE else View.VISIBLE
                        // Returns false so the touch still gets normal handling. On DOWN or UP an
                        // empty click listener is attached if none exists, which makes the
                        // container clickable, so it consumes taps instead of letting them reach
                        // views beneath it.
                        failureView.setOnTouchListener { v: View, event: MotionEvent ->
                            if (event.action == MotionEvent.ACTION_UP ||
                                event
                                    .action == MotionEvent.ACTION_DOWN
                            ) {
                                if (!v.hasOnClickListeners()) {
                                    v.setOnClickListener { }
                                }
                            }
                            false
                        }
                        failureView
                            .findViewById<ZTextView>(R.id.tv_fail_title)
                            ?.text = failureData?.title
                        // Unlike the title, this lookup has no safe call, so the layout must
                        // contain tv_fail_subtitle.
                        failureView
                            .findViewById<ZTextView>(R.id.tv_fail_subtitle)
                            .text = failureData?.message
                        failureView
                            .findViewById<ZButton>(R.id.btn_retry)
                            ?.let {
                                // With null failureData the labels are cleared to null while the
                                // container is hidden.
                                it.text = failureData?.buttonText
                                it.setOnClickListener(
                                    FragmentClickListener(
                                        22,
                                        retryPaymentLambda,
                                        failureView,
                                    ),
                                )
                            }
                        failureView
                            .findViewById<ZButton>(R.id.btn_change)
                            ?.let {
                                it.text = failureData?.tryAgainText
                                it.setOnClickListener(
                                    ClickRouter(
                                        22,
                                        changePaymentLambda,
                                        failureView,
                                    ),
                                )
                            }
                    }
                }
            }
        }
    }
}
