/*
 * Opens one of two dialog fragments chosen by a flow type from the intent extras. A FlowViewModel
 * holds the flow type and page data. Two observed event streams each show a fragment, passing a
 * Bundle under "page_data". On first creation only, the activity sets the initial event that
 * matches the flow type.
 */
package payments.zomato.paymentkit.promoforward.views

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import payments.zomato.paymentkit.base.BaseTransparentActivity
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.common.Event2
import payments.zomato.paymentkit.common.EventObserver
import payments.zomato.paymentkit.promoforward.viewmodels.FlowViewModel

class PromoPaymentMethodActivity : BaseTransparentActivity() {

    private lateinit var viewModel: FlowViewModel

    /**
     * Results reach the dialog only through its tag; if that dialog is not attached, they are
     * dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag("none_eligible_fragment") as? NoneEligibleFragment
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws when the extras or "flow_type" are missing.
        val flowType = intent.extras?.getString("flow_type") as String
        val pageData = intent.extras?.get("page_data")
        // The factory runs only when no FlowViewModel exists yet for this activity.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            FlowViewModel(flowType, pageData)
        }).get(FlowViewModel::class.java)

        viewModel.results.observe(this, EventObserver {
            val fragment = NoneEligibleFragment()
            val args =Bundle()
            args.putBundle("page_data", it)
            fragment.arguments = args
            // This tag must match the lookup in onActivityResult.
            fragment.show(supportFragmentManager, "none_eligible_fragment")
        })

        viewModel.resultEvents.observe(this, EventObserver {
            val fragment = MultipleEligibleFragment()
            val args =Bundle()
            args.putBundle("page_data", it)
            fragment.arguments = args
            fragment.show(supportFragmentManager, "multiple_eligible_fragment")
        })

        // Skipped on recreation, so no second dialog is pushed.
        if (savedInstanceState == null) {
            when (viewModel.flowType) {
                "none_eligible" -> {
                    // flowData must be a Bundle or the cast throws; any other flow type shows
                    // nothing.
                    viewModel.resultLiveData.value = Event2(viewModel.flowData as Bundle)
                }
                "multiple_eligible" -> {
                    viewModel.resultEventLiveData.value = Event2(viewModel.flowData as Bundle)
                }
                else -> {}
            }
        }
    }
}
