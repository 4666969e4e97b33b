/*
 * Shows the touch points page for one payment request and card, both read from the launching
 * intent. onCreate builds a view model around a repository and marks its resource as loading. It
 * then posts amount, credits, card token and card id to fetch touch point data, which
 * TouchPointCallback later stores. The layout binds to the view model, and the activity observes
 * its LiveData to open the card screen, show an error state, open the terms in a fragment and
 * refresh the options menu. A result from the card screen either refreshes the selected amount or
 * closes the page.
 */
package payments.zomato.paymentkit.adcbtouchpoints.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointCallback
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointsRepository
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModelFactory
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.Event2
import payments.zomato.paymentkit.common.EventObserver
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.databinding.ADCBTouchPointsFragmentBinding
import payments.zomato.paymentkit.databinding.AdcbTouchPointsBinding
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.verification.view.GenericWebViewFragment

class ADCBTouchPointsActivity : BaseActivity() {

    /**
     * Set in onCreate; TermsClickableSpan reads it on click, so it is only usable once onCreate
     * has run.
     */
    lateinit var viewModel: ADCBTouchPointsViewModel

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Handles only request code 100, the code used to launch the card screen below. An OK result
     * refreshes the selected amount and any other result finishes this page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshSelectedAmount()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_adcb_touchpoints_activity)
        PaymentTracker.trackEvent("SDKADCBPageOpened")
        val extras = intent.extras
        // Both extras must be present with these types; a missing bundle or extra makes the
        // non-null casts throw.
        val paymentRequest = extras?.getSerializable("payment_request") as PaymentRequest
        val card = extras.getSerializable("card") as ZCard
        val repository = TouchPointsRepository(PaymentsSdk.paymentsRepository)
        viewModel = ViewModelProvider(this, ADCBTouchPointsViewModelFactory(this, paymentRequest, card, repository)).get(ADCBTouchPointsViewModel::class.java)
        // Form fields for the touch points request; card_id is sent as the string form of the card
        // id.
        val builder = FormBody.Builder()
        FormBodyUtils.addFormParam(builder, "amount", viewModel.paymentRequest.amount)
        FormBodyUtils.addFormParam(builder, "credits_used", viewModel.paymentRequest.credits)
        FormBodyUtils.addFormParam(builder, "card_token", viewModel.card.cardToken)
        FormBodyUtils.addFormParam(builder, "card_id", viewModel.card.cardId.toString())
        val formBody = builder.build()
        viewModel.repo.run {
            // Loading is set before the request is queued, so observers see it first, and
            // TouchPointCallback later replaces it with success or error. With no API object
            // nothing is queued, and the value stays loading.
            touchPointResource.value = Resource.ResourceBuilder.loading()
            paymentMethodsRepository?.getTouchpointsData(formBody)?.enqueue(TouchPointCallback(this))
        }
        val binding = ADCBTouchPointsFragmentBinding.bind(findViewById(R.id.adcb_container))
        binding.setViewModel(viewModel)
        // The lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views.
        binding.setLifecycleOwner(this)
        viewModel.run {
            progressTextAlias.observe(this@ADCBTouchPointsActivity, Observer { applyCommands(it) })
            // Any event opens the card screen with extras built from the transaction amount and
            // the card. Its result comes back to onActivityResult under request code 100.
            eventLiveData.observe(this@ADCBTouchPointsActivity, EventObserver {
                val args = FormBodyUtils.paymentMethodFactory.buildCardExtras(paymentRequest.transactionAmount, card)
                val intent = Intent(this@ADCBTouchPointsActivity, PaymentsFragmentContainerActivity::class.java)
                intent.putExtras(args)
                startActivityForResult(intent, 100)
            })
            errorText.observe(this@ADCBTouchPointsActivity, Observer {
                // The touch points layout's progress view is its no-content view; an error text puts it in
                // its error state.
                (binding as? AdcbTouchPointsBinding)?.noContentView?.setErrorState(this@ADCBTouchPointsActivity)
            })
            // Receives the terms URL posted by TermsClickableSpan and shows it in a web view
            // fragment. Adding it to the back stack makes Back remove the fragment instead of
            // leaving the page.
            resultLiveData.observe(this@ADCBTouchPointsActivity, EventObserver { termsUrl ->
                PaymentTracker.trackEvent("SDKADCBTermsClicked")
                val fragment = GenericWebViewFragment().apply { arguments = Bundle().apply { putSerializable("init_model", GenericWebViewFragment.InstructionIM(termsUrl)) } }
                supportFragmentManager.beginTransaction()
                        .run {
                            add(R.id.terms_fragment, fragment, "GenericWebViewFragment")
                            addToBackStack(null)
                            commit()
                        }
            })
            selectedAmount.observe(this@ADCBTouchPointsActivity, Observer {
                // Invalidating makes Android prepare the options menu again after each amount
                // change.
                this@ADCBTouchPointsActivity.invalidateOptionsMenu()
            })
        }
    }
    /**
     * Shows a message posted for this page (kind 13 of the awards DispatchingObserver) as a short
     * toast; an empty message shows nothing.
     */
    fun handleMessage(message: String) {
        if (message.isNotEmpty()) {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Span for the terms text: a click posts the page's terms URL as an event, handled by the
     * resultLiveData observer in onCreate, and a null URL does nothing. The span draws without an
     * underline, in the accent colour resolved from the activity theme.
     */
    class TermsClickableSpan(private val activity: ADCBTouchPointsActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            val viewModel = activity.viewModel
            val url = viewModel.touchPointPageData.termsUrl
            url?.let { viewModel.resultLiveData.setValue(Event2(it)) }
        }
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = ViewUtils2.getThemeColor(com.appsflyer.R.attr.colorAccent, activity)
        }
    }
}
