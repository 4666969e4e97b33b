/*
 * Shows a screen where the user types a card OTP, either into a fixed-length box or a free text
 * field, and passes it to NativeOTPActivityViewModel for submission. onCreate reads the
 * "init_bundle" extra, picks which input to show, seeds the view model's init model and live data,
 * and attaches observers that switch views, send tracking and return the final result. While
 * resumed, and only if Play services are available and the bundle enables autofill, it registers
 * an SMS Retriever receiver and starts the user-consent flow. A consented SMS is matched against a
 * regex from the bundle and filled into the visible input. The receiverRegistered flag is shared
 * by submit, pause, resume, the consent result and the SMS-block observer, so each unregister
 * happens only while a registration is live.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import java.lang.ref.WeakReference
import java.util.regex.Matcher
import java.util.regex.Pattern
import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.atoms.PaymentsOtpEditTextBox
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cancellation.CancellationRequest
import payments.zomato.paymentkit.cancellation.CancellationViewModel
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.nativeotp.utils.NativeOTPInitModel
import payments.zomato.paymentkit.nativeotp.utils.ViewTextModel
import payments.zomato.paymentkit.nativeotp.viewmodel.NativeOTPActivityViewModel
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import payments.zomato.ui.android.dialogs.OtpLoadingDialog
import payments.zomato.ui.android.utils.ViewUtils

class NativeOTPActivity : BaseActivity() {
    /**
     * Bundle from the "init_bundle" extra. It is null when that extra is missing or is not a
     * Bundle, and then tracking, the init model and autofill are all skipped.
     */
    internal var initBundle: Bundle? = null
    internal var otpInputField: ZTextInputField? = null
    internal var otpEditBox: PaymentsOtpEditTextBox? = null
    internal var confirmButton: PaymentsButtonWithLoader? = null
    internal var resendView: ZTextView? = null
    internal var bankLogo: ZRoundedImageView? = null
    internal var bankMessage: ZTextView? = null
    internal var timeView: ZTextView? = null
    internal var secondaryConfirmButton: PaymentsButtonWithLoader? = null
    internal var messageView: ZTextView? = null
    internal var bankName: ZTextView? = null
    internal var overlayView: PaymentsNoContentView? = null
    internal lateinit var errorContainer: LinearLayout
    internal lateinit var errorText: ZTextView
    internal var viewModel: NativeOTPActivityViewModel? = null
    /**
     * True only between the registerReceiver call in onResume and the next unregister. Every
     * unregister site checks it first, because Android throws IllegalArgumentException when
     * unregistering a receiver that isn't registered.
     */
    private var receiverRegistered: Boolean = false
    /**
     * Set only when the bundle gives a nonzero native_otp_length. The text watchers auto-submit
     * when the input reaches exactly this length, so while it is null only the confirm button
     * submits.
     */
    internal var otpLength: Int? = null
    /**
     * Length of the regex match taken from a consented SMS. It is sent with tracking events and
     * stays null until an SMS is auto-read.
     */
    private var autoReadLength: Int? = null
    /**
     * Nullable. Tracking tags the flow as "NoCVV" only when it is exactly true.
     */
    private var isNoCvvFlow: Boolean? = null
    /**
     * When present, the back key shows this popup instead of the built-in cancel confirmation.
     */
    private var backButtonDialog: AlertData? = null

    companion object {
        /**
         * This is the bundle key whose value holds the autofill pattern, not the pattern itself.
         */
        const val CONSENT_REGEX: String = "native_otp_autofill_regex"
    }

    /**
     * Separates the SMS consent result from the webview result (request code 910) in
     * onActivityResult.
     */
    private val consentRequestCode = 1

    /**
     * A null view does nothing. The focus request is repeated inside let, and the keyboard is
     * shown only if that request succeeds.
     */
    fun focusAndShowKeyboard(view: android.widget.EditText?) {

        view?.clearFocus()
        view?.requestFocus()

        view?.let {
            val window: Window? = window

            if (it.requestFocus()) {
                val imm: InputMethodManager? =
                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                // The != true check also covers a null InputMethodManager. If showSoftInput
                // doesn't confirm, the window's soft input mode is used to force the keyboard
                // visible.
                if (imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) != true)
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
    }

    /**
     * Turns off the resend and redirect views so they can't be used while a submit is pending. It
     * stops SMS listening before handing the OTP to the view model, so a later SMS can't refill
     * the input.
     */
    fun submitOtp(otp: String) {
        trackEvent("SDKNativeOtpSubmitTapped")
        resendView?.isEnabled = false
        bankMessage?.isEnabled = false
        if (receiverRegistered) {
            unregisterReceiver(smsReceiver)
            receiverRegistered = false
        }
        viewModel?.submitOtp(otp)
    }

    /**
     * Watches the free text field. For example, with otpLength 6, typing the sixth character
     * submits the whole text at once.
     */
    private inner class FieldTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            otpLength?.let {
                if (s?.length == it) {
                    submitOtp(s.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Same rule for the box input. It also fires on the programmatic setText in onActivityResult,
     * which is how an auto-read OTP gets submitted in box mode.
     */
    private inner class BoxTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            otpLength?.let {
                if (s?.length == it) {
                    submitOtp(s.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Sends nothing when initBundle is null. A missing otpLength is sent as an empty string, while
     * a missing autoReadLength is sent as null.
     */
    internal fun trackEvent(event: String) {
        initBundle?.let {
            PaymentTracker.trackNativeOtpEvent(
                event,
                if (isNoCvvFlow == true) "NoCVV" else "",
                it.getString("track_id"),
                otpLength?.toString() ?: "",
                autoReadLength?.toString()
            )
        }
    }

    /**
     * Handles SMS Retriever broadcasts. SUCCESS launches the system consent prompt, whose answer
     * comes back to onActivityResult under consentRequestCode. TIMEOUT is only tracked and does
     * not restart listening.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras: Bundle? = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                // This check runs before the status is read, so once the view model marks SMS as
                // blocked, every broadcast, including timeouts, is tracked as a repeated SMS and
                // dropped.
                if (viewModel?.isSmsBlocked?.value == true) {
                    PaymentTracker.trackEvent(
                        "SDKNativeOtpMultipleSMS",
                        initBundle?.getString("track_id")
                    )
                    return
                }
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val messageIntent =
                            extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        // Without a consent intent in the extras, a SUCCESS broadcast does
                        // nothing.
                        if (messageIntent != null) {
                            try {
                                startActivityForResult(
                                    messageIntent,
                                    consentRequestCode
                                )
                            } catch (activityNotFoundException: ActivityNotFoundException) {
                                trackEvent("SDKNativeOtpUserConsentException")
                            } catch (exception: Exception) {
                                exception.message
                                trackEvent("SDKNativeOtpIntentNotValid")
                            }
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        trackEvent("SDKNativeOtpUserConsentTimeout")
                    }
                }
            }
        }
    }

    /**
     * Request 910 comes from the redirection webview, and its result is passed straight back to
     * this activity's caller before finishing. Any other code besides the consent code falls
     * through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 910) {
            setResult(resultCode, data)
            finish()
        } else if (requestCode == consentRequestCode) {
            // Consent granted. The first regex match in the SMS is treated as the OTP. For
            // example, regex \d{6} on the message "123456 is your code" gives group(0) = "123456",
            // so autoReadLength becomes 6.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (message != null) {
                    trackEvent("SDKNativeOtpAutoRead")
                    val pattern: Pattern?
                    val matcher: Matcher?
                    val regex = initBundle?.getString(CONSENT_REGEX)
                    // With no regex in the bundle, or no match in the message, nothing is filled
                    // in and the receiver stays registered.
                    if (regex != null) {
                        pattern = Pattern.compile(regex)
                        matcher = pattern.matcher(message)
                        if (matcher.find()) {
                            autoReadLength = matcher.group(0)?.length
                            // In text-field mode, the match is written in, the cursor is moved to
                            // the end, and a confirm click submits it. In box mode, setText alone
                            // lets BoxTextWatcher submit, but only if the match length equals
                            // otpLength.
                            if (otpInputField?.visibility == View.VISIBLE) {
                                otpInputField?.editText?.setText(matcher.group(0))
                                otpInputField?.editText?.setSelection(otpInputField?.editText?.text?.toString()?.length?:0)
                                confirmButton?.performClick()
                            } else {
                                otpEditBox?.setText(matcher.group(0))
                            }
                            if (receiverRegistered) {
                                unregisterReceiver(smsReceiver)
                                receiverRegistered = false
                            }
                        }
                    }
                }
            } else {
                // Consent denied or no data. Listening restarts with a null sender filter, so a
                // later SMS from any sender can still be offered.
                val client: SmsRetrieverClient = SmsRetriever.getClient(this)
                client.startSmsUserConsent(null)
                trackEvent("SDKNativeOtpUserConsentDenied")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Creates a CancellationViewModel directly, not through ViewModelProvider, and observes its
     * liveData with this activity as the lifecycle owner. The first emission dismisses the given
     * dialog, if any, and finishes. The observer is attached before cancelPayment is called.
     */
    internal fun cancelTransaction(trackId: String, dialog: OtpLoadingDialog?) {
        CancellationViewModel(
            CancellationRequest(
                trackId,
                "user_cancellation"
            ),
            PaymentsSdk.paymentsRepository
        ).run {
            liveData.observe(this@NativeOTPActivity) {
                dialog?.dismiss()
                finish()
            }
            cancelPayment()
        }
    }

    /**
     * Never calls super, so back never closes the screen directly. It only opens a dialog, sends
     * tracking and hides the keyboard.
     */
    override fun onBackPressed() {
        val trackId: String = initBundle?.getString("track_id") as String
        val dialogData = backButtonDialog
        if (dialogData != null) {
            AtomicDialogUtils.showPopup(
                dialogData,
                this@NativeOTPActivity,
                object : (ButtonData?) -> Unit {
                    override fun invoke(data: ButtonData?) {
                        // A button whose click action type is "skip_online_payment" cancels the
                        // transaction with no loading dialog. Any other button action goes to
                        // PaymentActionHandler, and a null button does nothing.
                        if (data?.clickAction?.actionType != "skip_online_payment") {
                            data?.clickAction?.let {
                                PaymentActionHandler.resolveActionItem(
                                    this@NativeOTPActivity,
                                    it
                                )
                            }
                        } else {
                            cancelTransaction(trackId, null)
                        }
                    }
                },
                null,
                null
            )
        } else {
            // With no custom popup, a cancel confirmation with yes/no texts is built.
            // NativeOtpDialogListener receives its button callbacks along with the track id.
            WeakReference(NativeOtpDialogListener(this@NativeOTPActivity, trackId)).get()?.let {
                OtpLoadingDialog.Builder(this@NativeOTPActivity).apply {
                    titleText = resources.getString(R.string.renamedpayment_cancel_transaction)
                    positiveText = resources.getString(R.string.renamedyes)
                    negativeText = resources.getString(R.string.renamedno)
                    callback = it
                }.build().setCancelable(false)
            }
        }
        trackEvent("SDKNativeOtpBackPressed")
        ViewUtils.hideKeyboard(this@NativeOTPActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_native_otp)
        setPageTitle("")
        viewModel = ViewModelProvider(
            this,
            BaseViewModelFactory { NativeOTPActivityViewModel() }
        ).get(NativeOTPActivityViewModel::class.java)
        // The safe cast leaves initBundle null instead of throwing when the extra has another
        // type.
        initBundle = intent.extras?.get("init_bundle") as? Bundle
        otpEditBox = findViewById(R.id.nativeOTPEditBox)
        otpInputField = findViewById(R.id.renamedNativeOTPField)
        isNoCvvFlow = initBundle?.getBoolean("is_no_cvv_flow")
        backButtonDialog =
            initBundle?.getSerializable("back_button_dialog") as? AlertData
        initBundle?.run {
            // getInt returns 0 for a missing key, so 0 means "no fixed length". For example,
            // native_otp_length 6 shows a six-cell box whose LengthFilter(6) caps input at 6, and
            // it sets otpLength to 6 here and in the view model.
            val newLength = getInt("native_otp_length").takeUnless { zero -> zero == 0 }
            newLength?.let {
                otpInputField?.visibility = View.GONE
                otpEditBox?.visibility = View.VISIBLE
                otpEditBox?.numItems = it
                otpEditBox?.filters = arrayOf(
                    InputFilter
                        .LengthFilter(it)
                )
                otpLength = it
                viewModel?.otpLength = it
                focusAndShowKeyboard(otpEditBox)
            }
        } ?: kotlin.run {
            otpInputField?.visibility = View.VISIBLE
            otpEditBox?.visibility = View.GONE
            focusAndShowKeyboard(otpInputField?.editText)
        }
        confirmButton = findViewById(R.id.renamedNativeOTPConfirm)
        resendView = findViewById(R.id.renamedNativeOTPResend)
        bankLogo = findViewById(R.id.renamedNativeOTPBankLogo)
        bankMessage = findViewById(R.id.renamedNativeOTPBankMessage)
        timeView = findViewById(R.id.renamedNativeOTPTime)
        secondaryConfirmButton = findViewById(R.id.renamedNativeOTPConfirm)
        messageView = findViewById(R.id.renamedNativeOTPMessage)
        overlayView = findViewById(R.id.renamedoverlay_viewholder_renamed)
        errorContainer = findViewById(R.id.errorContainer)
        errorText = findViewById(R.id.errorText)
        bankName = findViewById(R.id.nativeOTPBankName)
        // The init model is built only when both the bundle and the view model exist. Missing
        // string keys give null, missing booleans give false and missing ints give 0.
        initBundle?.let { bundle ->
            viewModel?.let { vm ->
                vm.nativeOTPInitModel = NativeOTPInitModel(
                    orderId = bundle.getString("order_id"),
                    trackId = bundle.getString("track_id"),
                    checkoutURL = bundle.getString("checkout_url"),
                    responseURL = bundle.getString("response_url"),
                    amount = bundle.getString("amount"),
                    source = bundle.getString("source"),
                    otpMessage = bundle.getString("native_otp_message"),
                    otpLogoUrl = bundle.getString("native_otp_bank_logo"),
                    otpBankMessage = bundle.getString("native_otp_footer"),
                    showResend = bundle.getBoolean("native_otp_show_resend_button"),
                    showRedirection = bundle.getBoolean("native_otp_show_redirection_message"),
                    bankName = bundle.getString("native_otp_bank_name") ?: "",
                    nativeOtpMaxResend = bundle.getInt("native_otp_max_resend"),
                    nativeOTPTimer = bundle.getInt("native_otp_resend_timer"),
                    nativeOTPScreenTitle = bundle.getString("native_otp_screen_title") ?: "",
                    nativeOTPButtonText = bundle.getString("native_otp_button_title") ?: "",
                    isNoCVVFlow = bundle.getBoolean("is_no_cvv_flow"),
                    isPremiumCheckoutFlow = bundle.getBoolean("is_premium_checkout")
                )
                vm.submitLoading.value = false
                // Missing message and footer texts fall back to app strings. The confirm text is
                // the confirm label, a space, then the amount.
                vm.viewTextLiveData.value = ViewTextModel(
                    vm.nativeOTPInitModel.otpMessage
                        ?: application.getString(R.string.renamednative_otp_authenticate_payment),
                    "${application.getString(R.string.renamednative_otp_confirm)} ${vm.nativeOTPInitModel.amount}",
                    application.getString(R.string.renamednative_otp_resend_sms),
                    vm.nativeOTPInitModel.otpBankMessage
                        ?: application.getString(R.string.renamednative_otp_complete_bank_message),
                    vm.nativeOTPInitModel.otpLogoUrl ?: "",
                    vm.nativeOTPInitModel.bankName ?: "",
                    vm.nativeOTPInitModel.nativeOTPScreenTitle,
                    vm.nativeOTPInitModel.nativeOTPButtonText
                )
                vm.resendMessage.value =
                    vm.nativeOTPInitModel.otpBankMessage ?: application.getString(R.string.renamednative_otp_complete_bank_link)
                vm.resendLiveData.value = vm.nativeOTPInitModel.showResend
                vm.resendVisible.value = vm.nativeOTPInitModel.showRedirection
                vm.remainingResends = vm.nativeOTPInitModel.nativeOtpMaxResend
                vm.resendTimeoutSeconds = vm.nativeOTPInitModel.nativeOTPTimer
                // Called only after remainingResends and resendTimeoutSeconds are assigned from
                // the init model.
                vm.startResendTimer()
            }
        }
        intent?.let {
            val cardId = it.getStringExtra("card_id")
        }
        // The watcher goes on whichever input was made visible above, so this must run after that
        // visibility choice.
        if (otpInputField?.visibility == View.VISIBLE) {
            otpInputField?.editText?.addTextChangedListener(FieldTextWatcher())
        } else {
            otpEditBox?.addTextChangedListener(BoxTextWatcher())
        }
        resendView?.setOnClickListener {
            viewModel?.resendOtp()
        }

        // Reads whichever input is visible and submits an empty string if its text is null,
        // bypassing the length check the watchers apply.
        confirmButton?.setOnClickListener {
            val otp = if (otpInputField?.visibility == View.VISIBLE) {
                otpInputField?.editText?.text?.toString()
            } else {
                otpEditBox?.text?.toString()
            }
            submitOtp(otp ?: "")
        }

        viewModel?.viewTextLiveData?.observe(this) {
            it?.let { textData ->
                bankName?.text = textData.otpBankName
                messageView?.text = textData.otpMessageText
                confirmButton?.buttonText = textData.otpConfirmButtonText
                secondaryConfirmButton?.buttonText = textData.otpConfirmButtonText
                resendView?.text = textData.otpResendText
                bankMessage?.text = textData.otpRedirectBankText
            }
        }

        viewModel?.imageLiveData?.observe(this) {
            // The logo view is hidden when the emitted URL is null or empty.
            bankLogo?.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Any emitted intent is treated as the final payment result and returned with RESULT_OK.
        viewModel?.paymentLiveData?.observe(this) { resultIntent ->
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        viewModel?.submitLoading?.observe(
            this@NativeOTPActivity
        ) {
            if (it == true) {
                overlayView?.visibility = View.VISIBLE
            } else {
                overlayView?.visibility = View.GONE
            }
        }

        viewModel?.resultLiveData?.observe(this) {
            // The error container shows only for true. False and null both hide it, and the value
            // is tracked as result_true, result_false or result_null.
            if (it != true) {
                errorContainer.visibility = View.GONE
            } else {
                errorContainer.visibility = View.VISIBLE
            }

            trackEvent("result_$it")
        }

        // Once SMS is blocked, listening stops for good. onResume still re-registers after a later
        // pause.
        viewModel?.isSmsBlocked?.observe(this) {
            if (it == true && receiverRegistered) {
                unregisterReceiver(smsReceiver)
                receiverRegistered = false
            }
        }

        viewModel?.redirectLiveData?.observe(
            this@NativeOTPActivity
        ) {
            when (it) {
                // When redirection is on, tapping the bank message opens the webview with the
                // whole init bundle as extras, under request 910.
                true -> {
                    timeView?.visibility = View.VISIBLE
                    bankMessage?.setOnClickListener {
                        trackEvent("SDKNativeOtpRedirectionPressed")
                        val intent = Intent(this@NativeOTPActivity, PaymentWebviewActivity::class.java)
                        initBundle?.let { bundle -> intent.putExtras(bundle) }
                        startActivityForResult(intent, 910)
                    }
                }
                else -> {
                    timeView?.visibility = View.INVISIBLE
                    // Replaces any earlier redirect listener with a no-op, so turning redirection
                    // off also stops the webview launch.
                    bankMessage?.setOnClickListener {
                        //do nothing
                    }
                }
            }
        }

        viewModel?.status?.observe(this) {
            trackEvent("status_$it")
        }

        viewModel?.resendSuccess?.observe(this) {
            trackEvent("resend_$it")
        }

        viewModel?.resendMessage?.observe(this) {
            resendView?.text = it
        }

        // resendVisible and resendLiveData both set resendView visibility, so whichever emits last
        // decides. This one also shows the secondary button only when the resend view is hidden.
        viewModel?.resendVisible?.observe(this) {
            resendView?.visibility = if (it == true) View.VISIBLE else View.GONE
            secondaryConfirmButton?.visibility = if (it == true) View.GONE else View.VISIBLE
        }

        viewModel?.statusLiveData?.observe(this) {
            it?.let {
                // True shows the primary confirm button and hides the secondary one. False does
                // the reverse, and null changes nothing.
                secondaryConfirmButton?.visibility = if (it) View.GONE else View.VISIBLE
                confirmButton?.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        viewModel?.resendLiveData?.observe(this) {
            resendView?.visibility = if (it != false) View.VISIBLE else View.GONE
        }
        trackEvent("SDKNativeEnterOtpLoaded")
        PaymentTracker.trackPaymentFlowEvent(
            eventName = AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
            flowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_PAGE_OPENED,
            paymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
            trackId = initBundle?.getString("track_id"),
            is_in_no_cvv_flow = isNoCvvFlow
        )
    }

    /**
     * Stops the view model's resend timer and drops the reference, so no ticks arrive after this
     * screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.resendTimer?.cancel()
        viewModel?.resendTimer = null
    }

    override fun onPause() {
        // Uses the same three conditions as onResume, so it unregisters only what onResume
        // registered.
        if ((GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS) && (initBundle?.getBoolean(
                "native_otp_should_autofill"
            ) == true) && receiverRegistered == true
        ) {
            unregisterReceiver(smsReceiver)
            receiverRegistered = false
        }
        super.onPause()
    }

    override fun onResume() {
        // Registers with SmsRetriever.SEND_PERMISSION, so only broadcasters holding that
        // permission reach smsReceiver. startSmsUserConsent(null) then listens for one SMS from
        // any sender.
        super.onResume()
        if ((GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS) && (initBundle?.getBoolean(
                "native_otp_should_autofill"
            ) == true) && receiverRegistered == false
        ) {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
            receiverRegistered = true
            val client: SmsRetrieverClient = SmsRetriever.getClient(this)
            client.startSmsUserConsent(null)
        }
    }
}
