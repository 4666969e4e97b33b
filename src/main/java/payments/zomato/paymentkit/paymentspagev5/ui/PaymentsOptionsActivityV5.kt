/*
 * Activity that hosts one PaymentOptionsFragment under the tag "PaymentOptionsFragment" and passes
 * activity-level events to it, finding it by that tag. onCreate reads the page type and the
 * request from the intent extras and adds the fragment. onActivityResult forwards results,
 * including those of screens the observers start with this activity. onBackPressed resolves any
 * pending action before the default back handling.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.commons.helpers.KeyboardUtils
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.tokenisation.AlertBoxDialogHelper

class PaymentsOptionsActivityV5 : BaseActivity(), PaymentOptionsFragment.PaymentOptionsListener {

    /**
     * Skipped once the activity is finishing or destroyed.
     */
    override fun showPopup(popup: Popup?) {
        if (!isFinishing && !isDestroyed) {
            AlertBoxDialogHelper.showAlertBox(supportFragmentManager, popup, false)
        }
    }

    /**
     * The observers launch screens from this activity, so results for request codes 10 and 11
     * arrive here. They are passed on to the fragment when it is found by tag.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag("PaymentOptionsFragment") as? PaymentOptionsFragment)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A pending action on the view model is resolved against the fragment's context first. Back
     * navigation then goes ahead whether or not there was one.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag("PaymentOptionsFragment") as? PaymentOptionsFragment)?.let { fragment ->
            fragment.viewModel?.pendingAction?.let { actionItemData ->
                fragment.context?.let { PaymentActionHandler.resolveActionItem(it, actionItemData) }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_options_activity_v2)

        val activity: FragmentActivity? = if (!isFinishing && !isDestroyed) this else null
        // Both the page type and the request are required: a missing or wrongly typed extra throws
        // at once.
        var viewType= intent?.extras?.getSerializable("page_option_page_type") as? PaymentOptionsPageType ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for select or manage")
        val paymentMethodRequest = intent?.extras?.getSerializable("payment_method_request") as? PaymentMethodRequest ?: throw RuntimeException("[CRASH] payment methods request not present")
        // Null when the intent has no extras; false when there are extras but no such key.
        val isFromRetryFlow = intent?.extras?.getBoolean("is_from_retry_flow")
        (supportFragmentManager.findFragmentByTag("PaymentOptionsFragment") as? PaymentOptionsFragment) ?: run {
            // The fragment is created only if none is found by tag, so after recreation the
            // restored instance is kept and no second one is added.
            val paymentOptionsFragment = PaymentOptionsFragment.newInstance(viewType, paymentMethodRequest, isFromRetryFlow)
            // activity is null if this activity is already finishing or destroyed, and then
            // nothing is added.
            activity?.let {
                KeyboardUtils.hideKeyboard(it)
                it.supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, paymentOptionsFragment, "PaymentOptionsFragment")
                    .commit()
            }
        }
    }
}
