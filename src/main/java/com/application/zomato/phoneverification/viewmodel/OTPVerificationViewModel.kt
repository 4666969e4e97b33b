/*
 * Drives an OTP verification screen: it verifies the typed code once it reaches the configured
 * length, handles resending the code by SMS, call or WhatsApp, and exposes button, label, loading
 * and toast state as LiveData plus one-shot events. Typed input goes through otpTextWatcher to
 * verifyOtp and then handleVerifyResponse. Resend taps go through initiateResendOtpCall to
 * handleResendResponse, which starts per-channel countdowns on a java.util.Timer whose ticks are
 * posted back to the main thread. These paths share typeEnabledMap, the per-channel LiveData and
 * requestModel, which refreshRequest may replace after an error or a successful resend.
 */
package com.application.zomato.phoneverification.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.phoneverification.helper.OtpLoginTracker
import com.application.zomato.phoneverification.helper.SmsTxtBtnStateData
import com.application.zomato.phoneverification.repo.OtpVerificationRequestModel
import com.application.zomato.phoneverification.view.PhoneVerificationActivity
import com.google.gson.JsonElement
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.jumbo2.tables.OTPLoginMetrics
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * requestModel is a var because refreshRequest can replace it. Repository calls read it when they
 * run, so a replacement only affects later requests.
 */
class OTPVerificationViewModel(var requestModel: OtpVerificationRequestModel) : ViewModel() {
    companion object {}

    /**
     * Per-channel flag that restoreEnabledStates reads to switch a button back on. This class only
     * writes false here, when a countdown starts or a channel runs out of attempts. Because the
     * map is public, a true value can only come from outside this class. The resend error path
     * also reads it as the fallback state.
     */
    val typeEnabledMap = linkedMapOf(
        "sms" to false,
        "call" to false,
        "whatsapp" to false,
    )
    private var isInitialized: Boolean = true
    private var toastJob: Job? = null
    private var isToastShowing = false
    private var isOtpVerifying = false

    /**
     * Used only in the fallback "calling" toast. Country code "1" and number "5550100" give
     * "1-5550100". If the country code is null or empty, or the number is empty, the result is an
     * empty string.
     */
    private val phoneNumber: String =
        if (!requestModel.countryCode.isNullOrEmpty() && requestModel.phoneNumber.isNotEmpty()) {
            requestModel.countryCode + "-" + requestModel.phoneNumber
        } else {
            ""
        }

    private val otpLength = requestModel.otpLength

    /**
     * These two flags are read once at construction, so a later swap of requestModel does not
     * change which channels the button logic treats as offered. Because they are compared with ==
     * true, a null value counts as not offered.
     */
    private val isCallAvailable = requestModel.isCallButtonShown
    private val isWhatsappAvailable = requestModel.isWhatsappButtonShown

    private val shouldDelay = requestModel.shouldAddDelayAfterSuccess
    /**
     * Holds back success delivery by one second when the request model asks for it. Each success
     * path calls this before it clears loading and emits its result.
     */
    private suspend fun maybeDelay() {
        if (shouldDelay) delay(1000)
    }

    /**
     * A true entry means the channel has no attempts left. The entries are set with set() on the
     * stored map rather than by assigning a new value, so observers are not called on these writes
     * and see the change only when they read the map.
     */
    private val typeEnabledLiveData =
        MutableLiveData<MutableMap<String, Boolean>>(
            linkedMapOf(
                "sms" to false,
                "call" to false,
                "whatsapp" to false,
            ),
        )
    val typeEnabledState: LiveData<MutableMap<String, Boolean>> = typeEnabledLiveData

    /**
     * Seconds left before each channel can resend, starting at otpResendTimer for all three. Like
     * typeEnabledLiveData, the map is changed in place rather than replaced.
     */
    val resendCountsLiveData: MutableLiveData<MutableMap<String, Int>> =
        MutableLiveData(
            linkedMapOf(
                "sms" to requestModel.otpResendTimer,
                "call" to requestModel.otpResendTimer,
                "whatsapp" to requestModel.otpResendTimer,
            ),
        )
    val resendCounts: LiveData<MutableMap<String, Int>> = resendCountsLiveData

    private val resendTextLiveData = MutableLiveData(ResourceUtils.m(R.string.resend_sms))
    val resendText: LiveData<String> = resendTextLiveData

    private val smsEnabledLiveData = MutableLiveData(false)
    val smsEnabled: LiveData<Boolean> = smsEnabledLiveData
    val smsBtnStateLiveData = MutableLiveData<SmsTxtBtnStateData>()
    val smsBtnState: LiveData<SmsTxtBtnStateData> = smsBtnStateLiveData

    private val callTextLiveData = MutableLiveData<String>()
    val callText: LiveData<String> = callTextLiveData

    private val callEnabledLiveData = MutableLiveData(false)
    val callEnabled: LiveData<Boolean> = callEnabledLiveData

    private val whatsappTextLiveData = MutableLiveData<String>()
    val whatsappText: LiveData<String> = whatsappTextLiveData

    private val whatsappEnabledLiveData = MutableLiveData(false)
    val whatsappEnabled: LiveData<Boolean> = whatsappEnabledLiveData

    private val loadingLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingLiveData

    private val toastTextLiveData = MutableLiveData("")
    val toastText: LiveData<String> = toastTextLiveData
    private val toastColorLiveData = MutableLiveData(ResourceUtils.a(R.color.sushi_blue_500))
    val toastColor: LiveData<Int> = toastColorLiveData

    /**
     * One-shot events for the screen, such as toasts, verification results, resend requests and
     * navigation states, kept apart from the persistent LiveData state above.
     */
    val eventLiveData = SingleLiveEvent<OtpVerificationState>()

    sealed class OtpVerificationState {
        data class ToastMessageEvent(val msg: String, val color: Int, val isError: Boolean) : OtpVerificationState()
        data class OTPVerificationResult(val result: String) : OtpVerificationState()
        data class CustomOTPVerificationResult(
            val result: LoginOTPVerificationUserDetailResponse,
        ) : OtpVerificationState()
        data class OTPVerificationRawResponseResult(val result: JsonElement) : OtpVerificationState()
        object ResendRequested : OtpVerificationState()

        object OtpSent : OtpVerificationState()
        object OtpNotSent : OtpVerificationState()

        object VerificationFailed : OtpVerificationState()
        object VerificationLoading : OtpVerificationState()

        object ToastCleared : OtpVerificationState()

        object GoBackToLogin : OtpVerificationState()
        object TryMoreLoginMethods : OtpVerificationState()
    }

    /**
     * Subtitle shown above the OTP field; the hosting screen sets it before binding.
     */
    var messageText: String? = null

    /**
     * Clears loading, shows a 5-second error toast, using the generic unable-to-verify text when
     * message is null, and may then downgrade the request through refreshRequest.
     */
    fun showVerificationError(message: String?) {
        loadingLiveData.value = false
        val errorMessage = message ?: ResourceUtils.m(R.string.error_unable_to_verify_otp)
        showToast(message = errorMessage, isError = true, forever = false)
        refreshRequest()
    }

    /**
     * onTextChanged always runs before afterTextChanged, so enteredOtp already holds the new text
     * when the length check runs.
     */
    val otpTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val input = s?.toString()
            if (!input.isNullOrEmpty()) {
                // With otpLength 6, typing the sixth digit starts verification. Any later change
                // that keeps the text at six or more characters starts it again. With otpLength 0,
                // any non-empty input starts it.
                if (enteredOtp.isNotEmpty() && enteredOtp.length >= requestModel.otpLength) {
                    verifyOtp()
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // clearToast suspends for its 200 ms step, so it must run in a coroutine. It does
            // nothing when no toast is showing, so firing it on every keystroke is cheap.
            viewModelScope.launch {
                clearToast()
            }
            if (s != null) {
                enteredOtp = s.toString()
            }
        }
    }

    /**
     * Declared after the watcher but set only from its callbacks, which run after construction, so
     * the order of declaration does not matter.
     */
    private var enteredOtp: String = ""

    /**
     * Loading is switched on synchronously through the LOADING branch before the network call. A
     * null result from verifyCode is not passed on, so nothing more happens for it.
     */
    private fun verifyOtp() {
        handleVerifyResponse(Resource.loading(null))
        viewModelScope.launch {
            requestModel.repository
                .verifyCode(
                    verificationCode = enteredOtp,
                    phoneNumber = requestModel.phoneNumber,
                    countryId = requestModel.countryId?.toString(),
                )?.let {
                    handleVerifyResponse(it)
                }
        }
    }

    /**
     * Publishes the toast both as a one-shot event and through the text and color LiveData. Red is
     * used for errors and blue otherwise.
     */
    private fun showToast(
        message: String,
        isError: Boolean,
        forever: Boolean,
    ) {
        // Cancelling the previous auto-hide job stops an older 5-second timer from clearing this
        // newer toast early.
        toastJob?.cancel()
        val color = ResourceUtils.a(if (isError) R.color.sushi_red_700 else R.color.sushi_blue_500)
        eventLiveData.value = OtpVerificationState.ToastMessageEvent(msg = message, color = color, isError = isError)
        isToastShowing = true
        toastTextLiveData.value = message
        toastColorLiveData.value = color
        // With forever set, the job does nothing and the toast stays until clearToast runs from a
        // text change. Every caller here passes false, so toasts hide after 5000 ms.
        toastJob =
            viewModelScope.launch {
                if (!forever) {
                    delay(5000L)
                    clearToast()
                }
            }
    }

    /**
     * The isToastShowing guard stops repeat ToastCleared events. The text is blanked only 200 ms
     * after the event, so observers still see the old text while they react to the event.
     */
    private suspend fun clearToast() {
        if (isToastShowing) {
            eventLiveData.value = OtpVerificationState.ToastCleared
            delay(200L)
            toastTextLiveData.value = ""
            isToastShowing = false
        }
    }

    /**
     * Tracking runs only for request types 3 and 4, while the resend itself always runs. The two
     * other click handlers follow the same pattern.
     */
    fun onResendSmsClicked(triggerPage: OTPLoginMetrics.PageType, buttonFormat: OTPLoginMetrics.ButtonFormat) {
        if (shouldTrackEvents()) {
            ZTracker.trackNamedEvent("otp_resend_click", "app_login", requestModel.phoneNumber, "", "", "", "")
            OtpLoginTracker.trackEvent(OTPLoginMetrics.EventName.EVENT_RESEND_SMS_TAP, triggerPage, buttonFormat, null, buttonState = OTPLoginMetrics.ButtonState.BUTTON_STATE_ENABLED)
        }
        initiateResendOtpCall("sms")
    }

    fun onSendOnWhatsappClicked(triggerPage: OTPLoginMetrics.PageType, buttonFormat: OTPLoginMetrics.ButtonFormat) {
        if (shouldTrackEvents()) {
            OtpLoginTracker.trackEvent(OTPLoginMetrics.EventName.EVENT_SEND_ON_WHATSAPP_TAP, triggerPage, buttonFormat, null, buttonState = OTPLoginMetrics.ButtonState.BUTTON_STATE_ENABLED)
        }
        initiateResendOtpCall("whatsapp")
    }

    fun onCallMeClicked(triggerPage: OTPLoginMetrics.PageType, buttonFormat: OTPLoginMetrics.ButtonFormat) {
        if (shouldTrackEvents()) {
            ZTracker.trackNamedEvent("otp_by_call_submit_tapped", "app_login", requestModel.phoneNumber, "", "", "", "")
            OtpLoginTracker.trackEvent(OTPLoginMetrics.EventName.EVENT_CALL_ME_TAP, triggerPage, buttonFormat, null, buttonState = OTPLoginMetrics.ButtonState.BUTTON_STATE_ENABLED)
        }
        initiateResendOtpCall("call")
    }

    /**
     * Returns the response's attempts-left flag for the given channel. It falls back to
     * currentState when the response or the field is null, or when the type is unknown. For
     * example, "call" with callAttemptsLeft false gives false, while a null response for "sms"
     * gives back currentState.
     */
    private fun PhoneVerificationBaseResponse?.calculateEnableState(verifyType: String, currentState: Boolean): Boolean {
        return when (verifyType) {
            "sms" -> this?.messageAttemptsLeft ?: currentState
            "call" -> this?.callAttemptsLeft ?: currentState
            "whatsapp" -> this?.whatsappAttemptsLeft ?: currentState
            else -> currentState
        }
    }

    /**
     * On success the channel either starts its countdown or is marked as exhausted. Other channels
     * flagged in typeEnabledMap are re-enabled, a toast is shown, the message UUID is stored, and
     * the request may be downgraded. On error the channel's flag is taken from the response, a red
     * toast is shown and the result is tracked. On loading the spinner is shown.
     */
    private fun handleResendResponse(verifyType: String, result: Resource<*>) {
        when (result.status) {
            Resource.Status.SUCCESS -> {
                loadingLiveData.value = false

                // shouldAlwaysShowSMSTimer forces a countdown. Otherwise a missing attempts-left
                // flag counts as true, so only an explicit false from the server marks the channel
                // as exhausted.
                val calculatedEnableState = requestModel.shouldAlwaysShowSMSTimer ||
                    (result.data as PhoneVerificationBaseResponse?).calculateEnableState(verifyType, true)

                if (calculatedEnableState) {
                    startCountdownForType(verifyType)
                } else {
                    // Exhausted channel: it is kept out of restoreEnabledStates and marked true in
                    // typeEnabledLiveData, which is the true-means-no-attempts convention also
                    // used in init.
                    typeEnabledMap[verifyType] = false
                    typeEnabledLiveData.value?.set(verifyType, true)
                }

                restoreEnabledStates()

                when (verifyType) {
                    "sms" -> {
                        showToast(
                            message = (result.data as PhoneVerificationBaseResponse?)?.message
                                ?: ResourceUtils.m(R.string.check_text_messages_for_your_otp),
                            isError = false,
                            forever = false,
                        )
                    }
                    "call" -> {
                        showToast(
                            message = (result.data as PhoneVerificationBaseResponse?)?.message
                                ?: ResourceUtils.o(R.string.calling_variable, phoneNumber),
                            isError = false,
                            forever = false,
                        )
                    }
                    "whatsapp" -> {
                        showToast(
                            message = (result.data as PhoneVerificationBaseResponse?)?.message
                                ?: ResourceUtils.m(R.string.check_whatsapp_for_your_otp),
                            isError = false,
                            forever = false,
                        )
                    }
                }

                // Stored before refreshRequest because the rebuilt model copies otpSmsMessageUuid.
                // The next verifyPhone call sends it. A response without a UUID overwrites the
                // stored value with null.
                requestModel.otpSmsMessageUuid = (result.data as PhoneVerificationBaseResponse?)?.messageUuid
                refreshRequest()
            }
            Resource.Status.ERROR -> {
                val errorMessage = result.message ?: ResourceUtils.m(R.string.error_not_generated_otp)

                loadingLiveData.value = false
                // The as Boolean cast relies on verifyType being one of the three keys in the map,
                // which is true for every caller here.
                typeEnabledMap[verifyType] = (result.data as PhoneVerificationBaseResponse?).calculateEnableState(verifyType, typeEnabledMap[verifyType] as Boolean)

                restoreEnabledStates()

                showToast(errorMessage, true, false)
                // Elvis binds tighter than ||, so the sixth argument is "true" when any of the
                // three attempts-left flags is true, and "false" otherwise or when the data is
                // null.
                ZTracker.trackNamedEvent("otp_response_status_phone_verification", "app_login", requestModel.phoneNumber, result.status.name, result.message,  ((result.data as PhoneVerificationBaseResponse?)?.callAttemptsLeft ?: false || (result.data as PhoneVerificationBaseResponse?)?.messageAttemptsLeft ?: false || (result.data as PhoneVerificationBaseResponse?)?.whatsappAttemptsLeft ?: false).toString() , requestModel.type.toString())
            }
            Resource.Status.LOADING -> {
                loadingLiveData.value = true
            }
            else -> {}
        }
    }

    /**
     * Only ever switches buttons on; turning them off is done by initiateResendOtpCall and init.
     */
    private fun restoreEnabledStates() {
        if (typeEnabledMap["sms"] == true) {
            smsEnabledLiveData.value = true
        }
        if (typeEnabledMap["call"] == true) {
            callEnabledLiveData.value = true
        }
        if (typeEnabledMap["whatsapp"] == true) {
            whatsappEnabledLiveData.value = true
        }
    }

    // Type 4 without OAuth falls back to a type 3 request
    private fun refreshRequest() {
        // The rebuilt model copies only the fields listed below. Every other field takes the
        // constructor's default, so later reads such as shouldAlwaysShowSMSTimer come from those
        // defaults. Type 3 still passes shouldTrackEvents.
        if (requestModel.type == 4 && !BasePreferencesManager.c("oauth_enabled", false)) {
            requestModel = OtpVerificationRequestModel(
                phoneNumber = requestModel.phoneNumber,
                requestId = requestModel.requestId,
                countryId = requestModel.countryId,
                countryCode = requestModel.countryCode,
                repository = PhoneVerificationActivity.createRepository(3),
                otpLength = requestModel.otpLength,
                otpResendTimer = requestModel.otpResendTimer,
                type = 3,
                otpSmsMessageUuid = requestModel.otpSmsMessageUuid,
            )
        }
    }

    /**
     * SUCCESS is handled by the runtime type of the data, because each repository type returns a
     * different shape. Data of any other type is ignored. ERROR shows a red toast and clears
     * loading without calling refreshRequest.
     */
    private fun handleVerifyResponse(result: Resource<*>) {
        when (result.status) {
            Resource.Status.SUCCESS -> {
                when (val resultData = result.data) {
                    is LoginOTPVerificationUserDetailResponse -> {
                        // For this response type, the code also counts as invalid when the request
                        // type is neither 3 nor 4, even if isSuccess is true.
                        if (!resultData.isSuccess || !shouldTrackEvents()) {
                            ZTracker.trackNamedEvent("Invalid_otp_entered", "app_login", requestModel.phoneNumber, "", "", "", "")
                            showVerificationError(resultData.message)
                            return
                        }
                        viewModelScope.launch {
                            maybeDelay()
                            loadingLiveData.value = false
                            eventLiveData.value = OtpVerificationState.CustomOTPVerificationResult(resultData)
                        }
                    }
                    is PhoneVerificationBaseResponse -> {
                        if (resultData.isSuccess) {
                            viewModelScope.launch {
                                maybeDelay()
                                loadingLiveData.value = false
                                val toastMessage = resultData.message
                                // Joined with commas as phone, country id, country code, for
                                // example "5550100,1,+1". A null country id or country code
                                // appears as the text "null".
                                val verificationResult =
                                    requestModel.phoneNumber + "," +
                                        requestModel.countryId.toString() + "," +
                                        requestModel.countryCode
                                eventLiveData.value = OtpVerificationState.OTPVerificationResult(verificationResult)
                                toastMessage?.let {
                                    showToast(it, false, false)
                                }
                            }
                            return
                        }
                        showVerificationError(resultData.message)
                    }
                    is JsonElement -> {
                        // The raw JSON must be an object with string "status" and "message"
                        // fields. A missing field gives the generic error. A non-object, or a
                        // field holding JSON null or a nested value, makes Gson throw one of the
                        // two caught exceptions, which are logged and then shown as the generic
                        // error.
                        try {
                            val responseJson = resultData.asJsonObject
                            val status = responseJson.get("status")?.asString
                            if (status == null) {
                                showVerificationError(null)
                                return
                            }
                            val responseMessage = responseJson.get("message")?.asString
                            if (responseMessage == null) {
                                showVerificationError(null)
                                return
                            }

                            // Only the exact status "success" counts. Any other status shows the
                            // server's message as an error.
                            if (status == "success") {
                                viewModelScope.launch {
                                    maybeDelay()
                                    loadingLiveData.value = false
                                    eventLiveData.value = OtpVerificationState.OTPVerificationRawResponseResult(
                                        resultData,
                                    )
                                }
                            } else {
                                showVerificationError(responseMessage)
                            }
                        } catch (exception: IllegalStateException) {
                            ExceptionLogger.logException(exception)
                            showVerificationError(null)
                        } catch (exception: UnsupportedOperationException) {
                            ExceptionLogger.logException(exception)
                            showVerificationError(null)
                        }
                    }
                    else -> {
                    }
                }
            }
            Resource.Status.ERROR -> {
                val errorMessage = result.message ?: ResourceUtils.m(R.string.error_unable_to_verify_otp)
                showToast(errorMessage, true, false)
                loadingLiveData.value = false
            }
            Resource.Status.LOADING -> {
                loadingLiveData.value = true
            }
            else -> {
            }
        }
    }

    /**
     * Resets the channel's countdown value and disables buttons before the request. Then it emits
     * ResendRequested, switches on loading, and sends verifyPhone with the last stored message
     * UUID. A null response is not handled.
     */
    private fun initiateResendOtpCall(verifyType: String) {
        resendCountsLiveData.value?.set(verifyType, requestModel.otpResendTimer)
        when (verifyType) {
            "sms" -> {
                smsEnabledLiveData.value = false
            }
        }
        // When exactly one of WhatsApp or call is offered, SMS and that channel are both disabled
        // whichever button was tapped. When both are offered, only an SMS resend disables a button
        // here.
        if (isWhatsappAvailable == true && isCallAvailable == false) {
            smsEnabledLiveData.value = false
            whatsappEnabledLiveData.value = false
        }
        if (isCallAvailable == true && isWhatsappAvailable == false) {
            smsEnabledLiveData.value = false
            callEnabledLiveData.value = false
        }
        eventLiveData.value = OtpVerificationState.ResendRequested
        handleResendResponse(verifyType, Resource.loading(null))
        viewModelScope.launch {
            val response =
                requestModel.repository.verifyPhone(
                    VerifyPhoneRequest(
                        verificationType = verifyType,
                        phone = requestModel.phoneNumber,
                        countryId = requestModel.countryId.toString(),
                        otpMessageUuid = requestModel.otpSmsMessageUuid,
                    ),
                )
            if (response != null) {
                handleResendResponse(verifyType, response)
            }
        }
    }

    /**
     * Starts a once-per-second countdown for one channel. It takes the channel out of
     * restoreEnabledStates, resets its count, sets the countdown label, and for SMS publishes a
     * disabled button state with the starting time.
     */
    private fun startResendCountdown(
        buttonEnabledState: MutableLiveData<Boolean>,
        buttonNameState: MutableLiveData<String>,
        finishedTextRes: Int,
        countdownTextRes: Int,
        verifyType: String,
    ) {
        typeEnabledMap[verifyType] = false
        // The counter sits in a mutable box so the repeating timer tasks share one value across
        // ticks.
        val seconds = Ref.IntRef()
        seconds.element = requestModel.otpResendTimer
        resendCountsLiveData.value?.set(verifyType, seconds.element)
        when (verifyType) {
            "sms" -> {
                val smsBtnState =
                    SmsTxtBtnStateData(
                        enabledState = false,
                        curTime = seconds.element,
                    )
                smsBtnStateLiveData.value = smsBtnState
            }
        }
        // With otpResendTimer 30, the label is countdownTextRes formatted with "30" before the
        // first tick.
        buttonNameState.value = ResourceUtils.o(countdownTextRes, seconds.element.toString())
        val timer = Timer()
        val task = ToastTimerTask(
            seconds,
            timer,
            this,
            verifyType,
            buttonEnabledState,
            buttonNameState,
            finishedTextRes,
            countdownTextRes,
        )
        // The first tick runs at once and then every 1000 ms. Each call creates a new Timer with
        // its own background thread.
        timer.scheduleAtFixedRate(task, 0L, 1000L)
    }

    /**
     * Chooses the finished and countdown label resources for the channel. One pair is used when
     * both call and WhatsApp are offered and another pair otherwise. Unknown types start nothing.
     */
    private fun startCountdownForType(verifyType: String) {
        when (verifyType) {
            "whatsapp" -> {
                if (isCallAvailable == true && isWhatsappAvailable == true) {
                    startResendCountdown(
                        whatsappEnabledLiveData,
                        whatsappTextLiveData,
                        R.string.send_otp_on_whatsapp,
                        R.string.send_otp_on_whatsapp_in,
                        verifyType,
                    )
                } else {
                    startResendCountdown(
                        whatsappEnabledLiveData,
                        whatsappTextLiveData,
                        R.string.ui_kit_whatsapp_otp,
                        R.string.whatsapp_again,
                        verifyType,
                    )
                }
            }
            "call" -> {
                if (isCallAvailable == true && isWhatsappAvailable == true) {
                    startResendCountdown(
                        callEnabledLiveData,
                        callTextLiveData,
                        R.string.call_me_instead,
                        R.string.call_me_instead_in,
                        verifyType,
                    )
                } else {
                    startResendCountdown(
                        callEnabledLiveData,
                        callTextLiveData,
                        R.string.ui_kit_call_me,
                        R.string.call_again,
                        verifyType,
                    )
                }
            }
            "sms" -> {
                if (isCallAvailable == true && isWhatsappAvailable == true) {
                    startResendCountdown(
                        smsEnabledLiveData,
                        resendTextLiveData,
                        R.string.resend_otp_on_sms,
                        R.string.resend_otp_on_sms_in,
                        verifyType,
                    )
                } else {
                    startResendCountdown(
                        smsEnabledLiveData,
                        resendTextLiveData,
                        R.string.resend_sms,
                        R.string.resend_sms_in,
                        verifyType,
                    )
                }
            }
        }
    }

    /**
     * This block sits after every property initializer, so all the LiveData it touches already
     * exist when it runs. A null attempts flag takes the same path as false.
     */
    init {
        if (requestModel.areMessageAttemptsLeft == true) {
            startCountdownForType("sms")
            showToast(
                ResourceUtils.m(R.string.check_text_messages_for_your_otp),
                false,
                false,
            )
        } else {
            // No SMS attempts left: the SMS button starts disabled with no countdown time, and the
            // SMS entry is marked exhausted. The write goes through the public LiveData's value,
            // which is the same map as typeEnabledLiveData.
            typeEnabledMap["sms"] = false
            typeEnabledState.value?.set("sms", true)
            smsBtnStateLiveData.value =
                SmsTxtBtnStateData(
                    enabledState = false,
                    curTime = null,
                )
            smsEnabledLiveData.value = false
        }

        // When both extra channels are offered, they start enabled with no countdown, and
        // exhausted ones are only flagged. When only one is offered, it starts on a countdown or
        // is shown disabled.
        if (isCallAvailable == true && isWhatsappAvailable == true) {
            if (requestModel.areCallAttemptsLeft == true) {
                callTextLiveData.value = ResourceUtils.m(R.string.call_me_instead)
                callEnabledLiveData.value = true
            } else {
                typeEnabledState.value?.set("call", true)
            }
            if (requestModel.areWhatsappAttemptsLeft == true) {
                whatsappTextLiveData.value = ResourceUtils.m(R.string.send_otp_on_whatsapp)
                whatsappEnabledLiveData.value = true
            } else {
                typeEnabledState.value?.set("whatsapp", true)
            }
        } else if (isCallAvailable == true) {
            if (requestModel.areCallAttemptsLeft == true) {
                startCountdownForType("call")
            } else {
                typeEnabledMap["call"] = false
                callTextLiveData.value = ResourceUtils.m(R.string.ui_kit_call_me)
                callEnabledLiveData.value = false
            }
        } else if (isWhatsappAvailable == true) {
            if (requestModel.areWhatsappAttemptsLeft == true) {
                startCountdownForType("whatsapp")
            } else {
                typeEnabledMap["whatsapp"] = false
                whatsappTextLiveData.value = ResourceUtils.m(R.string.ui_kit_whatsapp_otp)
                whatsappEnabledLiveData.value = false
            }
        }
    }

    /**
     * Each tick runs on the Timer's background thread and posts an OtpCountdownTask to the main
     * thread. LiveData.setValue must be called on the main thread. The task gets the shared
     * counter, the Timer, this view model and the channel's LiveData.
     */
    private class ToastTimerTask(
        private val seconds: Ref.IntRef,
        private val timer: Timer,
        private val viewModel: OTPVerificationViewModel,
        private val verifyType: String,
        private val buttonEnabledState: MutableLiveData<Boolean>,
        private val buttonNameState: MutableLiveData<String>,
        private val finishedTextRes: Int,
        private val countdownTextRes: Int,
    ): TimerTask() {
        override fun run() {
            val handler = Handler(Looper.getMainLooper())
            handler.post(
                OtpCountdownTask(
                    seconds,
                    timer,
                    viewModel,
                    verifyType,
                    buttonEnabledState,
                    buttonNameState,
                    finishedTextRes,
                    countdownTextRes
                )
            )
        }
    }

    /**
     * Types 3 and 4 enable analytics. The same check also decides whether a custom verification
     * response can count as success.
     */
    private fun shouldTrackEvents() =
        requestModel.type == 3 ||
            requestModel.type == 4

    /**
     * Builds the view model from the given request model whatever modelClass is asked for; the
     * unchecked cast assumes the caller asked for this class.
     */
    class Factory(val requestModel: OtpVerificationRequestModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = OTPVerificationViewModel(requestModel) as T
    }
}
