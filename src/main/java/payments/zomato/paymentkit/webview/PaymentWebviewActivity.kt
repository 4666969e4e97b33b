/*
 * Hosts the PaymentWebview fragment and turns its callbacks into tracking events and activity
 * results. Each URL the page reaches is logged through loadUrl. shouldOverrideUrl reads the status
 * query parameter and finishes with 999 on success or 997 with message and desc extras. Back press
 * finishes with 998 when back is disabled. Otherwise it shows either the supplied back dialog or a
 * cancel prompt, which can cancel the transaction through CancellationViewModel.
 */
package payments.zomato.paymentkit.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.ArrayList
import payments.zomato.network.Resource
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cancellation.CancellationRequest
import payments.zomato.paymentkit.cancellation.CancellationViewModel
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.payments.urllogging.PaymentUrlData
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.ui.android.dialogs.OtpLoadingDialog
import payments.zomato.ui.android.utils.ViewUtils

class PaymentWebviewActivity : BaseActivity(), PaymentWebviewCallbacks {
    lateinit var paymentWebview: PaymentWebview
    /**
     * Filled from the back_button_dialog extra; when present, back press shows it instead of the
     * cancel prompt.
     */
    var backButtonDialog: AlertData? = null
    lateinit var activity: PaymentWebviewActivity
    /**
     * When true, back press skips tracking and dialogs and finishes with result 998.
     */
    @JvmField var backDisabled: Boolean = false
    /**
     * Collects every URL passed to loadUrl, in order.
     */
    var paymentUrlData: PaymentUrlData =
        PaymentUrlData()
    /**
     * Read from the track_id extra and sent with every event and with the cancellation request.
     */
    @JvmField var trackId: String = ""
    @JvmField var amount: String = ""
    var isNoCvvFlow: Boolean = false
    /**
     * Latches true on the first URL with a non-blank status; from then on shouldOverrideUrl
     * returns true for every URL.
     */
    var statusReceived: Boolean = false

    companion object {
        const val NO_RESULT_CODE = 0
    }

    /**
     * Nothing is saved; onCreate rebuilds these fields from the intent extras.
     */
    override fun saveState(outState: Bundle) {}

    override fun restoreState(savedInstanceState: Bundle?) {}

    /**
     * Hides the loader and dismisses the dialog, then defers to onBackPressed, whose outcome
     * depends on backDisabled and backButtonDialog.
     */
    fun dismissDialogAndExit(otpLoadingDialog: OtpLoadingDialog?) {
        otpLoadingDialog?.apply {
            views.loader.visibility = View.GONE
            dismiss()
        }

        onBackPressed()
    }

    /**
     * Sends a user_cancellation request for trackId and observes its LiveData. Loading shows the
     * dialog's loader, and success or error both lead to dismissDialogAndExit. If setting up or
     * starting the request throws, it exits the same way at once.
     */
    fun cancelTransaction(otpLoadingDialog: OtpLoadingDialog?) {
        val cancellationRequest = CancellationRequest(trackId, "user_cancellation")

        try {
            CancellationViewModel(cancellationRequest, PaymentsSdk.paymentsRepository).apply {
                liveData.observe(this@PaymentWebviewActivity, Observer {
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            otpLoadingDialog?.apply {
                                views.loader.visibility = View.VISIBLE
                            }
                        }

                        Resource.Status.SUCCESS,
                        Resource.Status.ERROR,
                            -> {
                            dismissDialogAndExit(otpLoadingDialog)
                        }

                        else -> {}
                    }
                })
            }.cancelPayment()
        } catch (e: Exception) {
            dismissDialogAndExit(otpLoadingDialog)
        }
    }

    /**
     * The flow tag is NoCVV only for the no-CVV flow and empty otherwise.
     */
    fun trackEvent(eventName: String, amount: String) {
        PaymentTracker.trackPaymentEvent(
            eventName,
            amount,
            null,
            if (isNoCvvFlow) "NoCVV" else "",
            trackId
        )
    }

    /**
     * Nothing is hidden here; the call only records the load success.
     */
    override fun hideLoader() {
        trackEvent("SDKPaymentMethodWebViewLoadSuccess", amount)
    }

    /**
     * Shows a generic error toast and pops the fragment back stack; any throwable on the way is
     * swallowed.
     */
    fun onLoadFailure() {
        try {
            trackEvent("SDKPaymentMethodWebViewLoadFailure", amount)
            Toast.makeText(
                activity.applicationContext,
                activity.resources.getString(R.string.renamederr_occurred),
                Toast.LENGTH_SHORT
            ).show()
            supportFragmentManager.popBackStack()
        } catch (ignored: Throwable) { }
    }

    /**
     * Traced from the query string: status=SUCCESS gives 999;
     * status=failed&message=Declined&desc=Card%20blocked gives 997 with message Declined and desc
     * Card blocked; a blank status= also gives 997 but leaves statusReceived false; no status
     * parameter finishes nothing. The return value is statusReceived, not whether this URL
     * finished the activity.
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        var id: String? = ""
        var msg = ""
        var isIdGiven = false
        if (uri.getQueryParameter("status") != null && uri.getQueryParameter("status")!!.trim().length > 0) {
            id = uri.getQueryParameter("status")
            statusReceived = true
            isIdGiven = true
        } else if (uri.getQueryParameter("status") != null) {
            isIdGiven = true
        }
        val txMsg =
            if (uri.getQueryParameter("message") != null) uri.getQueryParameter("message") else ""

        msg = if (uri.getQueryParameter("desc") != null) {
            URLDecoder.decode(uri.getQueryParameter("desc"))
        } else { "" }

        // Case-insensitive, so Success and SUCCESS both finish with 999.
        if (id != null && id.equals("success", ignoreCase = true)) {
            setResult(999)
            finish()
        } else if(isIdGiven){
            try {
                val resultIntent = Intent()
                resultIntent.putExtra("message", txMsg)
                resultIntent.putExtra("desc", msg)
                setResult(997, resultIntent)
                finish()
            } catch (ignored: Exception) { }
        }
        return statusReceived
    }

    /**
     * Logs the load and appends the URL, creating the list on first use.
     */
    override fun loadUrl(url: String) {
        trackEvent("SDKPaymentMethodWebViewLoaded", amount)
        paymentUrlData.run {
            if (urls == null)
                urls = ArrayList<String>()
            urls.add(url)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the fragment, which must already be attached.
        paymentWebview.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (!backDisabled) {
            trackEvent("SDKPaymentMethodWebViewBackTapped", amount)

            // The supplied dialog takes precedence, and BackPressListener handles its buttons.
            if(backButtonDialog != null) {
                AtomicDialogUtils.showPopup(
                    backButtonDialog!!,
                    this,
                    BackPressListener(this)::invoke,
                    null,
                    null
                )

            }
            else {
                // The listener is held weakly and read back with get() before the prompt is built;
                // if it is gone, no prompt is built.
                val paymentCancelListener =
                    WeakReference<OtpLoadingDialog.ButtonListener>(
                        PaymentCancelListener(
                            this
                        )
                    )

                paymentCancelListener.get()?.let {
                    val builder = OtpLoadingDialog.Builder(activity)
                    builder.titleText = resources.getString(R.string.renamedpayment_cancel_transaction)
                    builder.positiveText = resources.getString(R.string.renamedyes)
                    builder.negativeText = resources.getString(R.string.renamedno)
                    builder.callback = paymentCancelListener.get()
                    val dialog: OtpLoadingDialog = builder.build()
                    // Not cancelable, so the user has to answer yes or no.
                    dialog.setCancelable(false)
                }
            }
        }else{
            // Back is disabled, so the activity finishes with 998 instead of asking.
            setResult(998)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_fragment_container_layout)
        activity = this
        // Several extras are read and thrown away; only track_id, amount, is_no_cvv_flow and
        // back_button_dialog are kept. The whole bundle also becomes the fragment's arguments.
        val bundle = intent.extras
        paymentUrlData =
            PaymentUrlData()
        // Without extras, no fragment is found or added.
        if (bundle != null) {
            bundle.getString("checkout_url", "")
            bundle.getString("response_url", "")
            trackId = bundle.getString("track_id", "")
            bundle.getString("order_id", "")
            amount = bundle.getString("amount", "")
            bundle.getString("source", "")
            isNoCvvFlow = bundle.getBoolean("is_no_cvv_flow", false)
            bundle.getString("checkout_url", "")
            // Ignored unless the serialized value is an AlertData.
            bundle.getSerializable("back_button_dialog")?.let {
                if(it is AlertData)
                    backButtonDialog = it
            }
            // On recreation the fragment manager restores the page's fragment, so a new one is added
            // only on first launch.
            paymentWebview = supportFragmentManager.findFragmentByTag("PaymentWebview") as? PaymentWebview
                ?: PaymentWebview().also {
                    it.arguments = bundle
                    supportFragmentManager.beginTransaction()
                        .add(R.id.renamedfragment, it, "PaymentWebview")
                        .commit()
                }
        }
    }

    override fun onPause() {
        // Hides the keyboard before the activity leaves the foreground.
        ViewUtils.hideKeyboard(activity)
        super.onPause()
    }
}
