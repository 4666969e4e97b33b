/*
 * Observer that a PaymentOptionsFragment creates with a fixed type code, and that code decides how
 * each emitted value is read. Type 0 binds navigation header data to the back button and the page
 * title. Type 1 launches the payment flow for a payment response, and any other code shows an
 * alert popup. Each value is cast to the type its branch expects, so a value that doesn't match
 * the code throws at the cast.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ViewClickListener
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowLauncher
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class PaymentOptionsEventObserver(
    val fragment: PaymentOptionsFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(
        stateObject: Any?,
    ) {
        when (type) {
            0 -> {
                // A null header still wires the back button; the title is then built from null
                // titleData.
                val toggle = stateObject as PaymentsNavigationHeaderData?
                fragment.backButton?.setOnClickListener(ViewClickListener(fragment, 4))
                fragment.pageTitle?.let {
                    ViewUtils2.setTextData(
                        it,
                        ZTextData.Companion.create(34, toggle?.titleData, textColorRes = R.color.sushi_black)
                    )
                }
            }
            1 -> {
                // The value is a Pair of the payment method type and the response. A null value or
                // a non-String first element throws, while a second element of another type only
                // skips the launch.
                val data = stateObject as Pair<*, *>
                val first = data.first as String
                val response = data.second as? MakePaymentResponse
                if (response != null) {
                    // The flow starts only while the fragment is attached and its activity is
                    // neither finishing nor destroyed.
                    val activity = if (fragment.isAdded) fragment.activity else null
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val request = PaymentRequest(
                            serviceType = PaymentsSdk.globalServiceType,
                            countryId = PaymentsSdk.globalCountryId,
                            paymentMethodType = first
                        )
                        // The flow is started from the activity with request code 11, so its
                        // result arrives in the activity's onActivityResult, which forwards it to
                        // the fragment.
                        activity.startActivityForResult(PaymentFlowLauncher(activity, response, request).buildFlowIntent(), 11)
                    }
                }
            }
            else -> {
                val data = stateObject as AlertData?
                val activity = if (fragment.isAdded) fragment.activity else null
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // Clicked popup items that have a clickAction are resolved against the
                    // activity; items without one do nothing.
                    AtomicDialogUtils.showPopup(data, activity, { actionItemData ->
                        actionItemData.clickAction?.let { PaymentActionHandler.resolveActionItem(activity, it) }
                    })
                }
            }
        }
    }

}
