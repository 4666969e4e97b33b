/*
 * Shows a retry bottom sheet when the activity is first created and passes activity results on to
 * it. onCreate reads the "page_data" Bundle from the launching intent. When
 * PaymentsSdk.isLoggingEnabled is true, it maps that Bundle's entries into a RetryV2InitModel for
 * RetryV2BottomSheetFragment. Otherwise it hands the same Bundle to RetryFragment.
 * onActivityResult finds whichever sheet is attached by the tag it was shown with and forwards the
 * result to it.
 */
package payments.zomato.paymentkit.retry

import android.content.Intent
import android.os.Bundle
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.base.BaseTransparentActivity
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.retryv2.data.RetryV2InitModel
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment

class RetryActivity : BaseTransparentActivity() {

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The tag literal must equal the one passed to show() below. The V2 sheet is checked
        // first, then RetryFragment.TAG, and if neither is attached the result is dropped.
        when (val fragment = supportFragmentManager.findFragmentByTag("RetryV2BottomSheetFragment")) {
            is RetryV2BottomSheetFragment -> fragment.onActivityResult(requestCode, resultCode, intent)
            else -> when (val fragment = supportFragmentManager.findFragmentByTag(RetryFragment.TAG)) {
                is RetryFragment -> fragment.onActivityResult(requestCode, resultCode, intent)
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launching intent must carry a Bundle under "page_data". With no extras, or no Bundle
        // under that key, the cast to the non-null Bundle type throws.
        val pageData = intent.extras?.get("page_data") as Bundle
        // After recreation the fragment manager restores the sheet that was already shown, so
        // showing another one here would stack a duplicate.
        if (savedInstanceState == null) {
            if (PaymentsSdk.isLoggingEnabled == true) {
                RetryV2BottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        // Each as? cast gives null when its key is absent or holds another type.
                        // getBoolean falls back to false when the fallback flag is missing.
                        putSerializable(
                            "init_model",
                            RetryV2InitModel(
                                paymentMethodRequest = pageData.getSerializable(RetryFragment.PAYMENT_METHOD_REQUEST) as? PaymentMethodRequest,
                                paymentInstrument = pageData.getSerializable(RetryFragment.PAYMENT_INSTRUMENT) as? PaymentInstrument,
                                message = pageData.getString(RetryFragment.MESSAGE),
                                trackId = pageData.getString(RetryFragment.TRACK_ID),
                                flowType = pageData.getString(RetryFragment.FLOW_TYPE),
                                orderId = pageData.getString(RetryFragment.ORDER_ID),
                                isFallbackPaymentMethod = pageData.getBoolean(RetryFragment.IS_FALLBACK_PAYMENT_METHOD_ID),
                            )
                        )
                    }
                }.show(supportFragmentManager, "RetryV2BottomSheetFragment")
            } else {
                RetryFragment().apply {
                    arguments = Bundle().apply {
                        // The Bundle is passed on untouched, and RetryFragment.onCreate reads it
                        // back under PAGE_DATA.
                        putBundle("page_data", pageData)
                    }
                }.show(supportFragmentManager, RetryFragment.TAG)
            }
        }
    }
}
