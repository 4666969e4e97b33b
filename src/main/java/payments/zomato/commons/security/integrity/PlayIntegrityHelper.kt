/*
 * Runs one Play Integrity check end to end and maps it to a RootDetectionResult.
 * runIntegrityChecks fetches a server nonce, adds a package-and-time app nonce, and hands the
 * Base64 form to the recursive helper. The helper asks Play for a token, retrying up to four
 * times, then posts the token with the plain app nonce to the server for a verdict. Every retry
 * reuses the same nonce. Exceptions thrown by the two Retrofit calls are not caught here and reach
 * the caller.
 */
package payments.zomato.commons.security.integrity

import android.content.Context
import android.util.Base64

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse

import kotlinx.coroutines.delay

import payments.zomato.commons.security.RootDetectionFailedCode
import payments.zomato.commons.security.RootDetectionResult
import payments.zomato.commons.security.RootDetectionRootedReasonCode

class PlayIntegrityHelper(
    context: Context,
    private val integrityApiService: IntegrityApiService,
    private val initData: PlayIntegrityInitData,
) {
    private val appContext = context.applicationContext
    /**
     * Retry limit compared against currentAttempt, which starts at 0, so Play is asked for a token
     * at most five times.
     */
    private val maxAttempts = 4
    /**
     * Pause before each retry; four retries add at most 2000 ms of waiting.
     */
    private val retryDelayMillis = 500L

    suspend fun runIntegrityChecks(): RootDetectionResult {
        val configResponse = integrityApiService.fetchNonce()
        val nonceRawResponse = configResponse.body()
        // A non-2xx reply or an empty body both count as a token fetch failure, before any Play
        // call is made.
        if (!configResponse.isSuccessful || nonceRawResponse == null) {
            return RootDetectionResult.RootDetectionFailure(
                failedCode = RootDetectionFailedCode.PLAY_INTEGRITY_TOKEN_FETCH_FAILED
            )
        }
        val integrityNonce = nonceRawResponse.nonce ?: return RootDetectionResult.RootDetectionFailure(
            failedCode = RootDetectionFailedCode.PLAY_INTEGRITY_TOKEN_FETCH_FAILED
        )
        // The current time makes the app nonce differ between runs; the server later receives this
        // plain value with the token.
        val appNonce = appContext.packageName + System.currentTimeMillis()
        // Example: package "a.b", time 42 and server nonce "n" encode the bytes of "a.b42n" as
        // URL-safe Base64 with no '=' padding and no line breaks.
        val nonceToBeIncluded = Base64.encodeToString(
            (appNonce + integrityNonce).toByteArray(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
        return runIntegrityChecksHelper(nonceToBeIncluded, appNonce)
    }

    private suspend fun runIntegrityChecksHelper(
        nonceToBeIncluded: String?,
        appNonce: String,
        currentAttempt: Int = 0,
    ): RootDetectionResult {
        // A new manager is created on every attempt, including retries.
        val integrityManager = IntegrityManagerFactory.create(appContext)
        // Request the integrity token by providing a nonce.
        val integrityTokenResponse: Task<IntegrityTokenResponse> =
            integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setNonce(nonceToBeIncluded)
                    .setCloudProjectNumber(initData.cloudProjectId)
                    .build()
            )
        // Tasks.await blocks the current thread until the task ends; runCatching turns any
        // exception it throws into a failed attempt that may be retried.
        val integrityCheckToken = runCatching { Tasks.await(integrityTokenResponse) }
        if (integrityCheckToken.isSuccess) {
            // Reached only if the task succeeded with a null result, and that case is not retried.
            val token = integrityCheckToken.getOrNull()
                ?: return RootDetectionResult.RootDetectionFailure(
                    failedCode = RootDetectionFailedCode.PLAY_INTEGRITY_TOKEN_FETCH_FAILED
                )
            val request = PlayIntegrityDeviceValidityRequest(appNonce, token.token())
            val responseObj = integrityApiService.checkTokenValidity(request)
            val body = responseObj.body()
            return if (responseObj.isSuccessful && body != null) {
                // A "failed" status takes precedence over is_valid_device.
                if (body.status == "failed")
                    RootDetectionResult.RootDetectionFailure(
                        failedCode = RootDetectionFailedCode.PLAY_INTEGRITY_INVALID_RESPONSE
                    )
                else
                    RootDetectionResult.RootDetectionRooted(
                        isRooted = body.isValid == false,
                        code = RootDetectionRootedReasonCode.PLAY_INTEGRITY_API_SUCCESS
                    )

            } else {
                // A non-2xx reply or an empty body from the verdict call is not retried.
                RootDetectionResult.RootDetectionFailure(
                    failedCode = RootDetectionFailedCode.PLAY_INTEGRITY_CALL_FAILED
                )
            }
        } else {
            // Example: attempts 0 to 3 each wait and retry, and the failure at attempt 4 ends the
            // run as an attestation failure.
            return if (currentAttempt < maxAttempts) {
                delay(retryDelayMillis)
                runIntegrityChecksHelper(nonceToBeIncluded, appNonce, currentAttempt + 1)
            } else {
                RootDetectionResult.RootDetectionFailure(
                    failedCode = RootDetectionFailedCode.PLAY_INTEGRITY_ATTESTATION_FAILED
                )
            }
        }
    }

}
