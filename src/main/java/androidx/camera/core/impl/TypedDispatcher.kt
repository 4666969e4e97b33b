/*
 * Serves two roles, chosen by where the instance is used. As a Supplier it builds a view model
 * selected by kind. As a task listener it stores a Boolean payments check result on PaymentsSdk
 * and reports it to PaymentTracker, whatever kind is.
 */
package androidx.camera.core.impl


import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.daldelia.quickdelivery.ui.screens.productListing.repo.AgeConsentRepository
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.AgeConsentViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentTracker

class TypedDispatcher(
    val kind: Int
) : com.google.android.gms.tasks.OnCompleteListener<Boolean>,
    androidx.core.util.Supplier<Any> {

    /**
     * Each call constructs a fresh view model with a new repository. Kind 0 gives the age consent
     * model, and every other kind gives the product listing model.
     */
    override fun get(): Any = when (kind) {
        0 -> AgeConsentViewModel(
            AgeConsentRepository(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.AGE_CONSENT_BOTTOM_SHEET),
            false
        )
        else -> ProductListingViewModel(ProductListingRepository())
    }

    override fun onComplete(task: Task<Boolean>) {
        // If the task failed, getResult throws instead of returning, so nothing is stored and no
        // event is tracked.
        PaymentsSdk.inAppEnabled = task.getResult(ApiException::class.java)
        // The value is read back from the shared field, so the reported status matches what was
        // just stored.
        val status = PaymentsSdk.inAppEnabled
        // "1" when available, "0" when not, "2" when the check gave no result
        PaymentTracker.trackEvent(
            "SDKUpiGpayHealthCheckStatus",
            if (status != null) (if (status) "1" else "0") else "2"
        )
    }

}
