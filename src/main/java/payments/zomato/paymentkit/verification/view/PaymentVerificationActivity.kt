/*
 * Base class for payment verification screens. Subclasses supply trackId and finishWithResult, and
 * must set verificationViewModel and repository before a back press or onDestroy reads them. A
 * back press is tracked first. It then shows either the popup from the view model or a locally
 * built confirm dialog labelled from it. Cancelling a transaction goes through the companion
 * helper.
 */
package payments.zomato.paymentkit.verification.view

import com.application.zomato.feedingindia.cartPage.view.CartEventObserver
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cancellation.CancellationRequest
import payments.zomato.paymentkit.cancellation.CancellationViewModel
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.viewmodel.VerificationViewModelContract
import payments.zomato.ui.android.dialogs.OtpLoadingDialog

abstract class PaymentVerificationActivity : BaseActivity() {
    companion object {

        /**
         * Sends a cancellation request for trackId with the reason "user_cancellation". Its
         * LiveData is observed with the activity as lifecycle owner, so results stop arriving once
         * the activity is destroyed.
         */
        fun cancelTransaction(
            activity: PaymentVerificationActivity,
            trackId: String,
            dialog: OtpLoadingDialog?
        ) {
            val request = CancellationRequest(
                trackId, "user_cancellation")
            val cancellationViewModel = CancellationViewModel(request, PaymentsSdk.paymentsRepository)
            cancellationViewModel.liveData.observe(activity,
                    CartEventObserver(3, dialog, activity))
            cancellationViewModel.cancelPayment()
        }
    }

    abstract val trackId: String

    lateinit var verificationViewModel: VerificationViewModelContract
    lateinit var repository: PaymentStatusPoller

    override fun onBackPressed() {
        trackPageEvent("SDKPollingPageBackPressed")
        val cancelPopup = verificationViewModel.backButtonDialog
        if (cancelPopup != null) {
            // In the popup, an action of type "skip_online_payment" cancels the transaction
            // directly. Any other click action goes to PaymentActionHandler, and an item with no
            // click action does nothing.
            AtomicDialogUtils.showPopup(cancelPopup, this, { actionItemData ->
                val actionType = actionItemData?.clickAction?.actionType
                if (actionType == "skip_online_payment") {
                    cancelTransaction(this, trackId,
                        null)
                } else {
                    actionItemData?.clickAction?.let {
                        PaymentActionHandler.resolveActionItem(this, it)
                    }
                }
            }, null, null)
        } else {
            // Used only when the view model supplies no backButtonDialog. The dialog takes its
            // cancel, yes and no labels from the view model and gets a
            // VerificationBackDialogListener bound to this activity.
            val backDialog = OtpLoadingDialog.Builder(
                this
            )
            val weakListener: WeakReference<OtpLoadingDialog.ButtonListener> = WeakReference<OtpLoadingDialog.ButtonListener>(
                VerificationBackDialogListener(this))
            if (weakListener.get() != null) {
                backDialog.setTitleText(verificationViewModel.cancelLabel).setPositiveText(verificationViewModel.yesLabel).setNegativeText(verificationViewModel.noLabel)
                    .setButtonListener(weakListener.get())
                val dialog = backDialog.build()
                dialog.setCancelable(false)
            }
        }
    }

    /**
     * Every tracked event carries this screen's trackId, so events can be matched to one payment.
     */
    fun trackPageEvent(trackAction: String) {
        PaymentTracker.trackEvent(trackAction,
            trackId)
    }

    abstract fun finishWithResult()

    override fun onDestroy() {
        super.onDestroy()
        // fails fast if the repository was never set
        repository
        // isChangingConfigurations is true during recreation, for example on rotation, so polling
        // continues across it and is turned off only on a real destroy.
        if (!isChangingConfigurations) PaymentStatusPoller.setPollingActive(false)
    }

}
