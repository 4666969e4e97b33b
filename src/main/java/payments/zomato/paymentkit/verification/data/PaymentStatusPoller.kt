/*
 * Drives a bank transfer verification screen: it exposes account details read from the init model,
 * runs a once-a-second countdown on the main looper, and polls a payment status fetcher until the
 * server reports a non-pending status. The view state is an Int in viewStateLiveData. It starts at
 * 2 (pending); countdown expiry and exhausted retries both set it to 1, setStateCompleted sets 3,
 * and a non-pending server status is copied in as is. Polling starts only when refreshStatus is
 * called, and each pending response or failure schedules exactly one further fetch on a new Timer.
 * The companion's pollingActive flag is shared by every instance and can stop a scheduled fetch
 * before it runs.
 */
package payments.zomato.paymentkit.verification.data

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import java.util.Timer
import java.util.TimerTask
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentApiResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

/**
 * Acts as both the view-facing verification source and the account details repository, so both
 * roles read the same initModel and LiveData.
 */
class PaymentStatusPoller(
    private val paymentStatusFetcher: PaymentStatusFetcher,
    private val initModel: InitModel,
) : PaymentVerificationView,
    AccountVerificationRepository {
    /**
     * Has no getter; it is assigned once in init, before the countdown that reads it starts.
     */
    override val accountExpiryTime: Int
    /**
     * These getters use a hard cast and throw ClassCastException unless initModel is a
     * BankVerificationIM, while the title getters below fall back to an empty string instead.
     */
    override val transferAmountText: String
        get() = (initModel as BankVerificationIM).transferAmountText
    override val accountNumber: String
        get() = (initModel as BankVerificationIM).accNumber

    override val accountName: String
        get() = (initModel as BankVerificationIM).accName

    override val accountNumberTitle: String
        get() = (initModel as? BankVerificationIM)?.accNumberTitle ?: ""

    override val accountNameTitle: String
        get() = (initModel as? BankVerificationIM)?.accNameTitle ?: ""

    override val bankImageUrl: String
        get() = (initModel as BankVerificationIM).bankImageUrl
    override val accountExpiryText: String
        get() = (initModel as BankVerificationIM).accountExpiryText
    /**
     * Gives elapsed seconds, not remaining ones: with an expiry of 150 and the countdown at 140,
     * this yields 10. Before any countdown value exists it yields the full expiry time.
     */
    override val accountExpiryTimeInSeconds: Int
        get() = accountExpiryTime - (countdownLiveData.value ?: 0)

    override fun getTransferInstructionText(): String = (initModel as? BankVerificationIM)?.transferInstructionText ?: ""

    /**
     * Once true, the next countdown tick returns without posting another, which halts the
     * countdown for good.
     */
    var expiryDisabled = false
    /**
     * The server can replace this on each successful response, and the next schedulePolling call
     * uses the new value.
     */
    private var pollIntervalSeconds = 5L
    private val maxRetries = 3

    /**
     * This starts empty and is set to 2 in init, so observers never see a missing value once
     * construction ends.
     */
    override val viewStateLiveData: MutableLiveData<Int> = MutableLiveData()
    private var responseMessage = ""
    /**
     * This is rebuilt on every read from the current view state and the last server message, so it
     * reflects whatever state was set most recently.
     */
    override val verificationCommModel: PaymentVerificationCommModel
        get() =
            when (viewStateLiveData.value) {
                // Only state 0 produces a model with the first flag set to true.
                0 ->
                    PaymentVerificationCommModel(
                        true,
                        responseMessage,
                        initModel.trackId,
                        initModel.landingPageUrl,
                    )

                // State 3, set by setStateCompleted, adds a trailing true argument that no other
                // branch passes.
                3 ->
                    PaymentVerificationCommModel(
                        false,
                        responseMessage,
                        initModel.trackId,
                        initModel.landingPageUrl,
                        true,
                    )

                else ->
                    PaymentVerificationCommModel(
                        false,
                        responseMessage,
                        initModel.trackId,
                        initModel.landingPageUrl,
                    )
            }
    override val countdownLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Stays null when the screen should not expire, so startCountdown posts nothing.
     */
    private var countdownHandler: Handler? = null

    init {
        accountExpiryTime = (initModel as? BankVerificationIM)?.accountExpiryTime ?: 150
        // Keeps expiryDisabled as the inverse of shouldExpireScreen, so startCountdown also
        // returns early if it is ever reached for a non-expiring screen.
        expiryDisabled = !initModel.shouldExpireScreen
        // 2 is the pending state
        viewStateLiveData.value = 2
        if (initModel.shouldExpireScreen) {
            countdownHandler = Handler(Looper.getMainLooper())
            startCountdown(accountExpiryTime)
        }
    }

    /**
     * Counts down by posting itself every 1000 ms with one second less: for 150 that is 151 values
     * from 150 to 0, and reaching 0 sets state 1.
     */
    private fun startCountdown(seconds: Int) {
        if (expiryDisabled) return
        countdownLiveData.value = seconds
        if (seconds > 0) {
            countdownHandler?.postDelayed({ startCountdown(seconds - 1) }, 1000L)
        } else {
            viewStateLiveData.value = 1
        }
    }

    override fun refreshStatus() {
        fetchPaymentStatus(initModel.trackId)
    }

    override fun setStateCompleted() {
        viewStateLiveData.value = 3
    }

    private var pollTimer: Timer? = null
    private var pollTask: TimerTask? = null
    private var statusCode: Int = 0
    private var retryCount = 0

    companion object {
        /**
         * Lives in the companion, so one flag is shared by all pollers in the process and can be
         * cleared from outside through setPollingActive.
         */
        private var pollingActive = false

        fun setPollingActive(active: Boolean) {
            pollingActive = active
        }
    }

    private fun trackFlowEvent(
        flowState: FlowState,
        trackIdOfThePayment: String?,
        response: VerifyPaymentApiResponse? = null,
        httpStatusCode: Int? = null,
        eventSpecificMessage: String? = null,
        exceptionDescription: String? = null,
        exceptionStackTrace: String? = null,
        throwableName: String? = null,
    ) {
        // Every flow event goes to the same endpoint name. Status, message, retry count and poll
        // interval are taken from the response when one is given and are otherwise null.
        PaymentTracker.trackEvent(
            eventName = EventName.EVENT_VERIFY_PAYMENT_STATUS_FLOW,
            paymentResult = PaymentTracker.resolvePaymentResult(response?.status),
            flowState = flowState,
            trackId = trackIdOfThePayment,
            requestUrl = "v2/sdk/verify_payment_status",
            message = response?.message,
            retryAttempt = response?.retryCount,
            pollInterval = response?.pollInterval,
            httpStatusCode = httpStatusCode,
            exceptionDescription = exceptionDescription,
            exceptionStackTrace = exceptionStackTrace,
            exceptionName = throwableName,
            specificMessage = eventSpecificMessage,
        )
    }

    /**
     * Logs the trigger and then requests the status for initModel.trackId, passing the statusCode
     * from the last successful response.
     */
    private fun fetchPaymentStatus(trackId: String) {
        trackFlowEvent(FlowState.FLOW_STATE_API_TRIGGERED, trackId)
        paymentStatusFetcher.fetchStatus(
            initModel.trackId,
            statusCode,
            object : APICallback<VerifyPaymentApiResponse.Container?>() {
                override fun handleFailure(
                    call: Call<VerifyPaymentApiResponse.Container?>,
                    throwable: Throwable?,
                ) {
                    trackFlowEvent(
                        FlowState.FLOW_STATE_API_FAILED,
                        trackId,
                        exceptionDescription = throwable?.message,
                        exceptionStackTrace = Log.getStackTraceString(throwable),
                        throwableName = throwable?.javaClass?.canonicalName,
                        eventSpecificMessage = "inside onFailureImpl",
                    )
                    // Uses a post-increment against maxRetries of 3. The first four consecutive
                    // failures compare 0, 1, 2 and 3, so the first three reschedule and the fourth
                    // sets state 1. A successful response resets the count.
                    if (retryCount++ == maxRetries) {
                        viewStateLiveData.value = 1
                    } else {
                        schedulePolling()
                    }
                }

                override fun handleResponse(
                    call: Call<VerifyPaymentApiResponse.Container?>,
                    it: Response<VerifyPaymentApiResponse.Container?>?,
                ) {
                    // A null response is treated like a failure with no throwable, so it counts
                    // toward the retry limit.
                    if (it == null) {
                        handleFailure(call, null)
                        return
                    }

                    if (it.isSuccessful && it.body() != null) {
                        trackFlowEvent(
                            FlowState.FLOW_STATE_API_COMPLETED,
                            trackId,
                            it.body()?.response,
                            httpStatusCode = it.code(),
                        )
                        // The check above ensures the body is non-null. The nested response is
                        // still asserted, so a body without a response throws here.
                        val response = it.body()?.response!!
                        retryCount = 0
                        // The server's retryCount is stored and sent back as the status code on
                        // the next fetch.
                        statusCode = response.retryCount
                        // For example, a pollInterval of 5 gives a 5000 ms delay for the next
                        // scheduled fetch.
                        pollIntervalSeconds = response.pollInterval.toLong()
                        responseMessage = response.message
                        // Only status type 2 (pending) keeps polling. Any other type ends polling
                        // and becomes the view state directly.
                        when (response.getStatusType()) {
                            2 -> {
                                trackFlowEvent(
                                    FlowState.FLOW_STATE_STATUS_PENDING,
                                    response.trackId,
                                    response,
                                )
                                schedulePolling()
                            }

                            else -> {
                                trackFlowEvent(
                                    FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
                                    response.trackId,
                                    response,
                                    eventSpecificMessage = "status is other than pending",
                                )
                                viewStateLiveData.value = response.getStatusType()
                            }
                        }
                    } else {
                        trackFlowEvent(
                            FlowState.FLOW_STATE_API_COMPLETED,
                            trackId,
                            httpStatusCode = it.code(),
                            eventSpecificMessage = "Either response body is null or response code is not in range of 200-300",
                        )
                        // A non-2xx code or an empty body goes through the same retry path as a
                        // network failure.
                        handleFailure(call, Throwable("Invalid API response"))
                    }
                }
            },
        )
    }

    /**
     * Cancels any earlier task and timer before creating a new one, so at most one fetch is
     * pending from this poller at a time.
     */
    private fun schedulePolling() {
        // This sets the shared companion flag back to true, overriding an earlier
        // setPollingActive(false).
        pollingActive = true
        pollTask?.cancel()
        pollTimer?.cancel()
        pollTimer?.purge()
        pollTask =
            object : TimerTask() {
                override fun run() {
                    // The flag is read only when the delay ends, so clearing it before then stops
                    // the fetch and cancels this timer.
                    if (pollingActive) {
                        fetchPaymentStatus(initModel.trackId)
                    } else {
                        pollTask?.cancel()
                        pollTimer?.cancel()
                        pollTimer?.purge()
                    }
                }
            }

        pollTimer = Timer()
        // This is a one-shot schedule, not a repeating one. Polling continues only because each
        // result calls schedulePolling again.
        pollTimer?.schedule(pollTask, pollIntervalSeconds * 1000)
    }

    override fun dispose() {
    }
}
