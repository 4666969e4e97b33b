/*
 * Runs a Play Integrity check for the signed-in user in three steps. It fetches a config holding a
 * nonce from the server, asks the Play SDK for an integrity token bound to that nonce, and sends
 * the token back to the server tagged with the triggering event. A failing step reports
 * PLAY_INTEGRITY_ERROR with a stage name (get_config_api_error, get_token_sdk_error or
 * set_token_api_error) and stops. Exceptions that escape the coroutine reach a per-call handler,
 * which logs them and reports them as get_token_sdk_error.
 */
package com.zomato.karma.playIntegrity

import android.util.Base64
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.zomato.karma.IntegrityEvent
import com.zomato.karma.KarmaSdk
import com.zomato.karma.KarmaSdkBridge
import com.zomato.karma.playIntegrity.network.PlayIntegrityClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PlayIntegrityCheckHelper(private val integrityNetworkHelper: PlayIntegrityClient) {

    companion object {
        // Event name of every failure this check reports
        const val PLAY_INTEGRITY_ERROR = "play_integrity_error"
    }

    fun startIntegrityCheck(karmaSdkBridge: KarmaSdkBridge, event: IntegrityEvent) {
        // Without a user id the check is skipped and nothing is reported.
        val userId = karmaSdkBridge.getUserId() ?: return
        val tenant = karmaSdkBridge.getTenant()
        // Built for each call so the handler can report with this call's user and tenant.
        val exceptionHandler =
            IntegrityExceptionHandler(karmaSdkBridge, userId, tenant)
        // A fresh scope is created for each call and not kept, so nothing can cancel the check
        // once it starts.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = integrityNetworkHelper.getConfig(
                tenant = tenant,
                appType = karmaSdkBridge.getAppIdentifier()
            )
            val raw: okhttp3.Response = response.raw()
            val integrityResponse = response.body()
            // A config that is disabled is reported as an error too, under the same stage name as
            // a failed request.
            if (!response.isSuccessful || integrityResponse == null || !integrityResponse.enabled) {
                karmaSdkBridge.notifyEventErrors(
                    PLAY_INTEGRITY_ERROR,
                    "get_config_api_error",
                    userId,
                    tenant,
                    raw.message ?: "api_failed_status ${raw.code}"
                )
                return@launch
            }

            // Covers both a null and an empty nonce.
            if (integrityResponse.nonce.isNullOrEmpty()) {
                karmaSdkBridge.notifyEventErrors(
                    PLAY_INTEGRITY_ERROR,
                    "get_config_api_error",
                    userId,
                    tenant,
                    "empty_nonce"
                )
                return@launch
            }

            // The nonce goes to Play Integrity as URL-safe Base64 with no padding and no line
            // breaks.
            val encodedNonce = Base64.encodeToString(
                integrityResponse.nonce.toByteArray(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )

            val integrityManager = IntegrityManagerFactory.create(karmaSdkBridge.getContext().applicationContext)
            val integrityTokenResponse =
                integrityManager.requestIntegrityToken(
                    IntegrityTokenRequest.builder()
                        .setCloudProjectNumber(karmaSdkBridge.getPlayIntegrityCloudProjectNumber())
                        .setNonce(encodedNonce)
                        .build()
                )

            // Tasks.await blocks the IO thread until the Play task completes. Its failures are
            // caught here rather than by the coroutine handler.
            runCatching {
                Tasks.await(integrityTokenResponse)
            }.onFailure {
                karmaSdkBridge.notifyEventErrors(
                    PLAY_INTEGRITY_ERROR, "get_token_sdk_error",
                    userId, tenant, it.message ?: it.localizedMessage ?: "execution_exception"
                )
                karmaSdkBridge.logAndPrintException(Exception(it))
            }.onSuccess { response ->
                val token = response.token()?.takeIf { it.isNotEmpty() }
                if (token == null)
                    karmaSdkBridge.notifyEventErrors(
                        PLAY_INTEGRITY_ERROR,
                        "get_token_sdk_error",
                        userId,
                        tenant,
                        "empty_token"
                    )
                else {
                    // Runs inside onSuccess, outside runCatching. An exception from this request
                    // therefore reaches IntegrityExceptionHandler and is reported as
                    // get_token_sdk_error.
                    val setTokenResponse = integrityNetworkHelper.setToken(
                        tenant = tenant,
                        token = token,
                        event = event,
                        packageName = karmaSdkBridge.getContext().applicationContext.packageName,
                        appType = karmaSdkBridge.getAppIdentifier()
                    )
                    val setTokenRaw: okhttp3.Response = setTokenResponse.raw()
                    val setTokenBody = setTokenResponse.body()
                    // Needs both a 2xx status and a body status of "success". For example, a 200
                    // response with status "failure" reports set_token_api_error.
                    val success = if (setTokenResponse.isSuccessful && setTokenBody?.status == "success") true else false

                    if (!success)
                        karmaSdkBridge.notifyEventErrors(
                            PLAY_INTEGRITY_ERROR,
                            "set_token_api_error",
                            userId,
                            tenant,
                            setTokenRaw.message ?: "api_failed_status ${setTokenRaw.code}"
                        )
                }
            }
        }
    }

    /**
     * Holds the user and tenant captured at launch, so any uncaught failure is reported against
     * the check that raised it.
     */
    private class IntegrityExceptionHandler(
        private val client: KarmaSdkBridge, private val userId: Long, private val tenant: String?
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            error: Throwable
        ) {
            KarmaSdk.logAndPrintException(error)
            client.notifyEventErrors(
                PLAY_INTEGRITY_ERROR,
                "get_token_sdk_error",
                userId,
                tenant,
                error.message ?: error.localizedMessage ?: "execution_exception"
            )
        }
    }
}
