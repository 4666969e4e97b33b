/*
 * Holds the native OTP screen's state as LiveData and drives two network flows: submitting the OTP
 * to complete payment, and asking for a new OTP. Requests go through
 * PaymentsSdk.paymentsRepository. Their callbacks write into NativeOTPRepository's LiveData, which
 * the init block observes to clear loading flags, track the outcome and set status,
 * paymentLiveData or resend messages. nativeOTPInitModel must be assigned before submitOtp,
 * resendOtp or any repository result, since all of them read it. A successful resend restarts the
 * countdown, whose onFinish lowers remainingResends.
 */
package payments.zomato.paymentkit.nativeotp.viewmodel

import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.helpers.ListUtils2
import org.json.JSONObject
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.nativeotp.repository.CompletePaymentCallback
import payments.zomato.paymentkit.nativeotp.repository.NativeOTPRepository
import payments.zomato.paymentkit.nativeotp.repository.ResendOTPCallback
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.nativeotp.utils.NativeOTPInitModel
import payments.zomato.paymentkit.nativeotp.utils.ViewTextModel
import payments.zomato.paymentkit.tracking.PaymentTracker

class NativeOTPActivityViewModel : ViewModel() {

    /**
     * Shared sink for both flows: the callbacks passed to enqueue write into its LiveData, which
     * init observes.
     */
    val repository = NativeOTPRepository()

    lateinit var nativeOTPInitModel: NativeOTPInitModel

    val otpValid = MutableLiveData<Boolean>()
    val resendLoading = MutableLiveData<Boolean>()
    val submitLoading = MutableLiveData<Boolean>()
    val resendMessage = MutableLiveData<String>()
    val resendSuccess = MutableLiveData<Boolean>()
    val viewTextLiveData = MutableLiveData<ViewTextModel?>()

    val otpInput = MutableLiveData<String>()
    val timerVisible = MutableLiveData<Boolean>()
    val timerFinished = MutableLiveData<Boolean>()
    val otpComplete = MutableLiveData<Boolean>()
    /**
     * Expected OTP length; while null, onOtpChanged treats any length from 4 to 10 as valid and
     * never auto-submits.
     */
    var otpLength: Int? = null
    val successMessage = MutableLiveData<String>()
    /**
     * Lowered by one in each timer onFinish; at zero, the next tick clears the timer text and
     * cancels the timer.
     */
    var remainingResends = 5
    // Resends queued so far; sent as "retry_count" with the next resend request.
    var retryCount: Int = 0
    /**
     * Timer length in seconds; it is replaced by the cooldown from each successful resend and read
     * only when a new timer is built.
     */
    var resendTimeoutSeconds = 30
    private var resendCooldown = 0
    /**
     * Reused across calls, since startResendTimer builds a timer only while this is null.
     */
    var resendTimer: CountDownTimer? = null
    val timerText = MutableLiveData<String>()
    /**
     * Outcome of a failed or unfinished payment call, for the screen to act on.
     */
    val status = MutableLiveData<NativeOTPStatusObj>()

    // Screen state the activity sets up and observes.
    val resendLiveData = MutableLiveData<Boolean>()
    val resendVisible = MutableLiveData<Boolean>()
    val imageLiveData = MutableLiveData<String?>()
    val paymentLiveData = MutableLiveData<Intent?>()
    val resultLiveData = MutableLiveData<Boolean>()
    val isSmsBlocked = MutableLiveData<Boolean>()
    val redirectLiveData = MutableLiveData<Boolean>()
    val statusLiveData = MutableLiveData<Boolean?>()

    init {
        // Every completion response first clears the submit spinner, even a null one. statusCode 0
        // then tracks success and emits the result, and 1 tracks failure and sets status. Any
        // other code does nothing more.
        repository.completePaymentData.observeForever { response ->
            submitLoading.value = false

            // Guard against null response
            if (response === null) return@observeForever

            //two cases 1. success case 2. error case
            if (response.statusCode() == 0) {
                PaymentTracker.trackAppOrderTransaction(
                    AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                    PaymentTracker.toPaymentApiStatus(response.apiStatus()),
                    AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS,
                    orderId = nativeOTPInitModel.orderId,
                    paymentMethodType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                    amount =  nativeOTPInitModel.amount,
                    track_id = nativeOTPInitModel.trackId,
                    end_point = "v2/sdk/complete_payment",
                    resp_msg = response.apiMessage(),
                    errorMessage = response.failureReason()
                )

                successMessage.value = response.successMessage()
                // The screen hands the paid result back through paymentLiveData, which it observes.
                paymentLiveData.value = Intent().putExtra("message", response.successMessage())

            } else if (response.statusCode() == 1){
                PaymentTracker.trackAppOrderTransaction(
                    AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                    PaymentTracker.toPaymentApiStatus(response.apiStatus()),
                    AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                    orderId = nativeOTPInitModel.orderId,
                    paymentMethodType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                    amount =  nativeOTPInitModel.amount,
                    track_id = nativeOTPInitModel.trackId,
                    end_point = "v2/sdk/complete_payment",
                    resp_msg = response.apiMessage(),
                    errorMessage = response.failureReason()
                )


                // Check specific failure reason for status mapping
                if (response.failureReason() != null) {
                    // A server failure reason is shown as it stands; without one, the screen gets
                    // CodeStatus(1), matching the failed statusCode.
                    status.value = NativeOTPStatusObj.DisplayErrorStatus(response.failureReason()!!)
                } else {
                    status.value = NativeOTPStatusObj.CodeStatus(1)
                }
            }
        }

        // Fires when the complete-payment call ends without a usable response: it clears loading,
        // reports UnknownStatus(4) and tracks an API failure with no API status.
        repository.completionSignal.observeForever {
            submitLoading.value = false
            status.value = NativeOTPStatusObj.UnknownStatus(4)
            PaymentTracker.trackAppOrderTransaction(
                AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                null,
                AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED,
                orderId = nativeOTPInitModel.orderId,
                paymentMethodType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                amount =  nativeOTPInitModel.amount,
                track_id = nativeOTPInitModel.trackId,
                end_point = "v2/sdk/complete_payment",
                errorMessage = "failWithoutDisplayingError"
            )
        }

        // A resend counts as successful only when both message and cooldown are present; otherwise
        // only loading is cleared.
        repository.resendResponse.observeForever { res ->
            resendLoading.value = false

            if (res != null) {
                val message = res.message
                val cooldown = res.cooldownSeconds
                if (message != null && cooldown != null) {
                    resendMessage.value = message
                    resendCooldown = cooldown
                    resendTimeoutSeconds = cooldown
                    // The old timer is cancelled and dropped because startResendTimer would
                    // otherwise restart it at its old length; e.g. a cooldown of 45 gives a fresh
                    // 45 000 ms timer.
                    resendTimer?.cancel()
                    resendTimer = null
                    startResendTimer()
                    resendSuccess.value = true
                }
            }
        }

        // Any status message from the resend call clears loading and is shown; a null value shows
        // a fixed fallback text instead.
        repository.resendStatusMessage.observeForever {
            resendLoading.value = false
            if (it != null) {
                resendMessage.value = it
            } else {
                resendMessage.value = "Resend Failed"
            }
        }
    }



    /**
     * Asks for a new OTP for this transaction; the result arrives through resendResponse or
     * resendStatusMessage.
     */
    fun resendOtp() {
        resendLoading.value = true
        // The request body carries only track_id.
        val body = FormBody.Builder().apply {
            FormBodyUtils.addField(this, "track_id", nativeOTPInitModel.trackId)
        }.build()
        PaymentsSdk.paymentsRepository?.resendNativeOtp(body)?.enqueue(ResendOTPCallback(repository))
        // Counted after the request is built, so it never appears in this request's body.
        retryCount++
    }

    /**
     * Marks loading, resets otpValid and logs the start in two trackers before it enqueues the
     * call. The outcome comes back through the repository LiveData observed in init.
     */
    fun submitOtp(otp: String) {
        submitLoading.value = true
        otpValid.value = false

        // E.g. otp 1234 becomes {"otp":"1234"} and is sent as a string.
        val json = JSONObject().apply { put("otp", otp) }

        // Read once into a local; this throws if nativeOTPInitModel was never assigned.
        val initModel = nativeOTPInitModel
        PaymentTracker.trackPaymentEvent(
            "CompletePaymentCallStarted",
            null,
            initModel.isNewRetryPaymentsPageFlow?.let { ListUtils2.booleanToString(it) },
            initModel.trackId ?: "",
            initModel.orderId
        )
        // Records that the API call was triggered, before the request is enqueued.
        with(NativeOTPRepository) {
            repository.trackCompletePayment(
                state = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED,
                trackId = initModel.trackId ?: "",
                orderId = initModel.orderId,
                amount = initModel.amount,
            )
        }

        // A missing trackId is sent as an empty string, both here and to the callback.
        PaymentsSdk.paymentsRepository?.applyPromoAndPlaceOrder(
            "native_otp",
            initModel.trackId ?: "",
            json.toString()
        )?.enqueue(
            CompletePaymentCallback(
                orderId = initModel.orderId,
                isTracked = initModel.isNewRetryPaymentsPageFlow,
                trackId = initModel.trackId ?: "",
                repository = repository,
                checkoutUrl = initModel.checkoutURL,
                responseUrl = initModel.responseURL,
                amount = initModel.amount,
                isInternetConnected = null)
        )


    }


    /**
     * With a known otpLength, only an exact match is valid and triggers submitOtp, so with
     * otpLength 6 the sixth digit submits. Without it, lengths 4 to 10 count as valid and nothing
     * is submitted.
     */
    fun onOtpChanged(otp: String) {
        if (otpLength != null) {
            val isValid = otp.length == otpLength

            otpValid.value = isValid

            // A complete OTP is submitted right away
            if (otp.length == otpLength) {
                // Each edit that lands on the full length submits again, so deleting and retyping
                // the last digit sends another request.
                submitOtp(otp)
            }
        } else {
            otpValid.value = otp.length in 4..10
        }
    }

    /**
     * The timer is built from resendTimeoutSeconds (30 s = 30 000 ms, ticking each second) when none exists.
     * Later calls cancel and restart that same timer from its full length.
     */
    fun startResendTimer() {
        if (resendTimer != null) {
            resendTimer!!.cancel()
        } else {
            val millis = resendTimeoutSeconds * 1000L

            // Ticks every 1000 ms; the callbacks use postValue to update the LiveData.
            resendTimer = object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Once all resends are used, any tick hides the countdown and cancels the
                    // timer, so onFinish and its decrement do not run.
                    if (remainingResends == 0) {
                        timerFinished.postValue(true)
                        timerText.postValue("")
                        resendTimer?.cancel()
                        return
                    }

                    // E.g. 29 500 ms left truncates to 29 and shows 00:29; minutes are never split
                    // out, so 90 s shows 00:90.
                    val seconds = millisUntilFinished / 1000
                    val formattedTime = "%02d".format(seconds)
                    timerText.postValue("00:${formattedTime}")
                    timerVisible.postValue(true)
                    timerFinished.postValue(false)
                }

                // At the end, the timer stays visible in its finished state and one resend is used
                // up.
                override fun onFinish() {
                    timerVisible.postValue(true)
                    timerFinished.postValue(true)
                    remainingResends--
                }
            }
        }

        resendTimer?.start()

    }
}
