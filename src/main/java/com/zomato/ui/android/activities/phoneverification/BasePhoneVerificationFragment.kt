/*
 * Base screen that waits for a one-time code after a phone verification request. onAttach keeps
 * the host, onCreate makes the handler and view model, onCreateView runs initLayout and inflates,
 * and onActivityCreated reads the request from the arguments, registers an SMS broadcast receiver,
 * sets up the OTP field and buttons, starts a per-second countdown, then calls setupActions and
 * initOtpInput. A received SMS is parsed by extractOtpCandidates, and the first candidate of the
 * expected length fills the field. Separately, scheduleOtpRequest polls a phone-verified endpoint
 * every few seconds and, on success, hands the number to the host activity.
 */
package com.zomato.ui.android.activities.phoneverification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.commonskit.phoneverification.viewmodel.PhoneVerificationViewModel
import com.library.zomato.commonskit.phoneverification.viewmodel.ZPhoneVerificationViewModelFactory
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.Timer

abstract class BasePhoneVerificationFragment() : ZomatoFragment() {
    var title: String? = null
    var countdownTask: CountdownTask? = null
    var smsReceiver = SmsReceiver()
    var rootView: View? = null
    var hostActivity: AppCompatActivity? = null
    var argumentsBundle: Bundle? = null
    /**
     * Taken from the verification_request_id argument, or DEFAULT_VALUE (0) when it is absent.
     */
    var verificationRequestId: Int = 0
    var resId = 0
    var otpEditText: ZEditTextFinal? = null
    @JvmField
    var timer: Timer? = null
    /**
     * Stored in seconds, unlike lastRequestTime, which is in milliseconds.
     */
    var startTime: Long = 0
    @JvmField
    var firstActionButton: ZButton? = null
    @JvmField
    var secondActionButton: ZButton? = null
    var alternateActionButton: ZButton? = null
    var viewModel: PhoneVerificationViewModel? = null
    /**
     * Created in onCreate and bound to that thread, so polls posted here run there; onDestroyView
     * clears it.
     */
    var handler: Handler? = null
    /**
     * Created on the first scheduleOtpRequest and reused by every later one.
     */
    var resendTask: ResendOtpTask? = null
    var apiService: PhoneVerificationApi? = null
    /**
     * The poll currently in flight; it is cancelled before a new schedule and when the view is
     * destroyed.
     */
    var call: Call<PhoneVerificationResponse>? = null

    @JvmField
    var verificationCode: String = ""
    /**
     * Holds the raw SMS candidate before trimming, so it may keep surrounding spaces.
     */
    var enteredOtp: String = ""
    @JvmField
    var destroyed: Boolean = false
    @JvmField
    var isRetryEnabled: Boolean = false
    var otpAutoFilled: Boolean = false
    var ivrVerification: Boolean = false
    @JvmField
    var phoneNumber: String = ""
    @JvmField
    var countryId: String = ""
    @JvmField
    var verificationType: String = ""
    /**
     * Seconds shown on both buttons when the countdown starts; startCountdown reads it during
     * onActivityCreated, so change it in initLayout or earlier.
     */
    @JvmField
    var retryIntervalSeconds: Int = 30

    /**
     * Wall-clock milliseconds of the latest scheduleOtpRequest; the polling window is measured
     * from here.
     */
    var lastRequestTime: Long = 0
    @JvmField
    var maxOtpLength = 4

    /**
     * Called from onCreateView before inflation, so it runs ahead of every view lookup in this
     * class.
     */
    abstract fun initLayout()

    /**
     * Configure callbacks (setOnClick callbacks) where applicable for
     * the UI components, such as Button [firstActionButton] etc
     */
    abstract fun setupActions()

    abstract fun refreshState()

    /**
     * Handle the behaviour for retry request button click.
     */
    abstract fun onRetryClicked()

    /**
     * Handle behaviour for call verification button click.
     */
    abstract fun onCallClicked()

    /**
     * Handle the behaviour for edit phone button click
     */
    abstract fun onEditPhoneClicked()

    /**
     * Handle the behaviour when an OTP SMS is received
     */
    abstract fun onSmsArrived()

    /**
     * Extracts the possible OTP values from the received SMS text and
     * returns them as an [ArrayList] of [String] values.
     */
    abstract fun extractOtpCandidates(originalSms: String?): ArrayList<String>?

    abstract fun initOtpInput()

    fun scheduleOtpRequest(countryId: String, formattedNumber: String) {
        // Drops a poll still queued from an earlier schedule so it does not fire as well.
        handler?.removeCallbacksAndMessages(null)

        if (apiService == null) {
            apiService = CommonsKitHelper.createService(PhoneVerificationApi::class.java)
        }
        if (call != null) {
            call?.cancel()
        }
        // Only the first call creates the task; later calls keep its country and number.
        if (resendTask == null) {
            resendTask = ResendOtpTask(countryId, formattedNumber)
        }

        // Resets the window, so each call starts a fresh two minutes.
        lastRequestTime = System.currentTimeMillis()
        retryOtpIfAllowed()
    }

    /**
     * Called once to start and again from each failed or unsuccessful poll, so polls run one after
     * another. Example: scheduled at 0 ms, a poll ending at 118,000 ms queues one more for 123,000
     * ms, while one ending at 121,000 ms ends the chain.
     */
    fun retryOtpIfAllowed() {
        // Keep polling every 5 seconds for up to 2 minutes after the request
        if (System.currentTimeMillis() < lastRequestTime + 1000 * 120) {
            resendTask?.let {
                handler?.postDelayed(it, 5000)
            }
        }
    }

    /**
     * Final so subclasses hook in through setupActions and initOtpInput, which run last, after the
     * buttons, watchers and countdown are set up.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view
        argumentsBundle = getArguments()
        // Arguments are required here; each !! read throws if the fragment has none.
        verificationRequestId = argumentsBundle!!.getInt("verification_request_id", DEFAULT_VALUE)
        verificationCode = argumentsBundle!!.getString("verification_code", "")
        resId = argumentsBundle!!.getInt("res_id")
        ivrVerification = argumentsBundle!!.getBoolean("ivr_verification_flag")
        phoneNumber = argumentsBundle!!.getString("verfication_phone", "")
        countryId = argumentsBundle!!.getString("verification_country_id", "")
        title = argumentsBundle!!.getString("title")

        val length = argumentsBundle!!.getInt("max_otp_length")
        // 0 means the argument is missing: no max_otp_length keeps 4, while 6 switches to
        // six-character codes.
        if (length != 0) maxOtpLength = length

        // hostActivity was already set in onAttach; this receiver is unregistered in onDestroy,
        // not in onDestroyView.
        LocalBroadcastManager
            .getInstance(hostActivity!!.applicationContext)
            .registerReceiver(smsReceiver, IntentFilter("sms-phone-verification-message"))

        val headerViewHolder =
            HeaderViewHolder(
                requireView()
                    .findViewById(R.id.header)
            )
        headerViewHolder.titleView.setText(
            ResourceUtils.getString(
                R.string.ui_kit_verification_prompt
            )
        )
        headerViewHolder.subtitleView.visibility = View.GONE
        otpEditText = requireView().findViewById<View>(R.id.zetf_enter_otp_4_digit) as ZEditTextFinal
        firstActionButton = requireView().findViewById<View>(R.id.zukb_first_action) as ZButton
        secondActionButton = requireView().findViewById<View>(R.id.zukb_second_action) as ZButton
        alternateActionButton =
            requireView().findViewById<View>(R.id.zukb_second_action_alternate) as ZButton

        // A non-empty title argument replaces the default message built from phoneNumber.
        val text: String? =
            if (title?.isNotEmpty() == true) {
                title
            } else {
                getString(
                    R.string.ui_kit_verification_code_message,
                    phoneNumber
                )
            }
        (requireView().findViewById<View>(R.id.ntv_page_desc) as NitroTextView).text = text

        // Fixed at 30 here; startCountdown below rewrites both labels with retryIntervalSeconds.
        firstActionButton?.text = ResourceUtils.getFormattedString(
            R.string.ui_kit_retry_in,
            30
        )
        secondActionButton?.text = ResourceUtils.getFormattedString(
            R.string.ui_kit_call_in,
            30
        )
        alternateActionButton?.text = ResourceUtils.getString(
            R.string.ui_kit_edit_phone_number
        )

        // Each listener gets this fragment; subclasses add their own behaviour afterwards in
        // setupActions.
        otpEditText?.setTextWatcher(CodeTextWatcher(this))
        firstActionButton?.setOnClickListener(ResendClickListener(this))
        secondActionButton?.setOnClickListener(CallMeClickListener(this))
        alternateActionButton?.setOnClickListener(ChangeNumberClickListener(this))
        otpEditText?.binding?.editText?.requestFocus()

        // Restart the input connection so the keyboard attaches to the OTP field, then show it
        val activity = hostActivity
        val otpEditText = otpEditText
        if (activity != null && otpEditText != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.restartInput(otpEditText)
            KeyboardUtils.showKeyboard(activity)
        }

        // With IVR the call button shows and the edit-number button hides; otherwise the reverse.
        if (ivrVerification) {
            secondActionButton?.visibility = View.VISIBLE
            alternateActionButton?.visibility = View.GONE
        } else {
            secondActionButton?.visibility = View.GONE
            alternateActionButton?.visibility = View.VISIBLE
        }

        // Runs before setupActions and initOtpInput, so both hooks see the buttons disabled and
        // the timer running.
        startCountdown()

        setupActions()
        initOtpInput()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be an AppCompatActivity, or this cast throws.
        this.hostActivity = context as AppCompatActivity
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = System.currentTimeMillis() / 1000
        handler = Handler()
        viewModel = ViewModelProvider(this, ZPhoneVerificationViewModelFactory()).get(PhoneVerificationViewModel::class.java)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before inflation and before onActivityCreated, so field values set there are in
        // place for setup.
        initLayout()

        val rootView = inflater.inflate(R.layout.zpayments_wallet_create, container, false)
        rootView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        return rootView
    }

    fun startCountdown() {
        // Does nothing when called before the view and buttons exist.
        if (hostActivity == null || rootView == null) {
            return
        }

        val zukButtonFirstAction = firstActionButton
        val zukButtonSecondAction = secondActionButton
        if (zukButtonFirstAction == null || zukButtonSecondAction == null) {
            return
        }
        // Both buttons stay disabled until CountdownTask acts; this method never enables them.
        zukButtonFirstAction.isClickable = false
        zukButtonSecondAction.isClickable = false

        zukButtonFirstAction.isEnabled = false
        zukButtonFirstAction.text = ResourceUtils.getFormattedString(
            R.string.ui_kit__retry_in,
            retryIntervalSeconds
        )

        zukButtonSecondAction.isEnabled = false
        zukButtonSecondAction.text = ResourceUtils.getFormattedString(
            R.string.ui_kit_call_in,
            retryIntervalSeconds
        )

        timer = Timer()
        countdownTask = CountdownTask(this)
        // The first tick runs immediately, then every 1000 ms on the Timer's own background
        // thread.
        timer!!.scheduleAtFixedRate(countdownTask!!, 0, 1000)
    }

    override fun onBackPressed(): Boolean = false

    inner class ResendOtpTask(val countryCode: String, val phone: String) : Runnable {
        override fun run() {
            // Uses the number and country captured when the task was created, not the current
            // fields.
            call = apiService!!.isPhoneVerified(phone, countryCode, NetworkUtils.getRequestParams())
            call?.enqueue(ResendOtpCallback())
        }

        inner class ResendOtpCallback : APICallback<PhoneVerificationResponse>() {
            override fun onFailureImpl(
                call: Call<PhoneVerificationResponse>,
                t: Throwable?
            ) {
                // A failed request simply queues the next poll while the window lasts.
                retryOtpIfAllowed()
            }

            override fun onResponseImpl(
                call: Call<PhoneVerificationResponse>,
                response: Response<PhoneVerificationResponse>
            ) {
                // A body without a response object is treated like a failed call and polled again.
                val container: PhoneVerificationResponse.Container? =
                    response.body()!!.response
                if (container == null) {
                    onFailureImpl(call, null)
                    return
                }
                // When the fragment is no longer added, the result is dropped and no further poll
                // is queued.
                if (isAdded) {
                    // Only status "success" stops polling and hands the number to the host, which
                    // must be a BasePersonalDetailsActivity or the cast throws; any other status
                    // polls again.
                    if ("success" == container.status) {
                        (hostActivity as BasePersonalDetailsActivity?)?.onDetailsSaved(
                            phone,
                            countryCode
                        )
                    } else retryOtpIfAllowed()
                }
            }
        }
    }

    /**
     * Sends the values read from the arguments; verificationType stays empty unless it is assigned
     * elsewhere.
     */
    fun submitVerification() {
        val verifyPhoneRequest = VerifyPhoneRequest()
        verifyPhoneRequest.verificationType = verificationType
        verifyPhoneRequest.phone = phoneNumber
        verifyPhoneRequest.countryId = countryId
        val activity = getActivity()
        verifyPhoneRequest.packageName =
            if (activity != null) activity.applicationContext.packageName else ""
        verifyPhoneRequest.resId = resId.toString()
        viewModel!!.verifyPhone(verifyPhoneRequest)
    }

    final override fun onDestroy() {
        // Also set in onDestroyView, which runs before this.
        destroyed = true
        LocalBroadcastManager
            .getInstance(hostActivity!!.applicationContext)
            .unregisterReceiver(smsReceiver)
        // Stops the countdown task and the timer thread that runs it.
        countdownTask?.cancel()
        timer?.cancel()
        super.onDestroy()
    }

    final override fun onDestroyView() {
        destroyed = true
        // Stops queued polls and the in-flight request as soon as the view goes, ahead of
        // onDestroy.
        handler?.removeCallbacksAndMessages(null)
        if (call != null) {
            call?.cancel()
        }
        super.onDestroyView()
    }

    /**
     * Any exception, such as a missing extras bundle, is logged and the message is ignored.
     */
    inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val verificationMessage =
                    intent.extras!!.getString("verification_message")
                // onSmsArrived is told about every non-empty message, even one with no usable
                // code.
                if (!TextUtils.isEmpty(verificationMessage)) {
                    onSmsArrived()
                    val candidates: ArrayList<String>? =
                        extractOtpCandidates(verificationMessage)
                    if (candidates != null && candidates.size > 0) {
                        for (i in candidates.indices) {
                            // Example: with maxOtpLength 4, candidates ["12345", " 6789 "] skip
                            // the first and accept the second; enteredOtp keeps the spaces, the
                            // field gets "6789", and later matches are ignored.
                            if (candidates[i].trim().length == maxOtpLength) {
                                otpAutoFilled = true
                                enteredOtp = candidates[i]
                                otpEditText?.setText(enteredOtp.trim())
                                // Has its own try, so a keyboard error is logged without undoing
                                // the fill.
                                try {
                                    KeyboardUtils.hideKeyboard(hostActivity)
                                } catch (e: Exception) {
                                    ExceptionLogger.logException(e)
                                }
                                return
                            }
                        }
                        return
                    }
                    return
                }
                return
            } catch (e2: Exception) {
                ExceptionLogger.logException(e2)
                return
            }
        }
    }

    companion object {
        /**
         * Fallback for verification_request_id when that argument is absent.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
