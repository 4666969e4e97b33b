/*
 * Routes a tap on an expandable payment option by its action string. A wallet-link action posts a
 * LINK_WALLET event to the fragment's view model. The empty-action branch tracks an event and
 * sends the entered text to the repository for verification. Any other action does nothing.
 */
package payments.zomato.paymentkit.promoforward.views

import java.util.Locale
import okhttp3.FormBody
import payments.zomato.paymentkit.common.Event2
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.tracking.PaymentTracker

class ExpandableOptionListener(private val fragment: MultipleEligibleFragment) : ExpandablePaymentViewHolder.ExpandableOptionListener {
    override fun onOptionClicked(expandedPaymentOptionItem: ExpandablePaymentOption) {
        when(expandedPaymentOptionItem.action){
            "link_wallet" -> {
                // Event2 wraps an ActionPayload that carries the option itself and its typed text,
                // which the fragment later reads back as the phone number for wallet linking.
                fragment.viewModel.actionLiveData.value = Event2(ActionPayload(Actions.LINK_WALLET, expandedPaymentOptionItem, expandedPaymentOptionItem.inputText))
            }
            "" -> {
                PaymentTracker.track("SDKPaymentOptionsOpenVPAAddition")
                val viewModel = fragment.viewModel
                // If no text was entered, only the tracking event fires and no request is sent.
                expandedPaymentOptionItem.inputText?.let { inputText ->
                    val builder = FormBody.Builder()
                    // Locale.ENGLISH keeps the lowercasing independent of the device locale, so a
                    // Turkish locale, for example, does not turn "I" into a dotless "ı".
                    FormBodyUtils.addParam(builder, "", inputText.lowercase(Locale.ENGLISH))
                    // The verify result is not handled here.
                    viewModel.repo.verifyVpa(builder.build())
                }
            }
        }
    }
}
