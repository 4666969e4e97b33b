/*
 * Sends each request down the chain and, when it fails with an SSLException, records pinning
 * metrics and may rebuild the cached clients before retrying the same request once. The rebuild
 * runs only while PinningHelper says domains are not yet cleared, the failure threshold is not
 * reached and the URL is not first-party. It is serialised on this interceptor instance, and the
 * calling thread blocks on a latch until a separate thread has cleared both client maps and run
 * initialize(tag). If that path throws NoSuchFieldException, the clients are rebuilt inline and
 * the request runs on a new call instead. Every path that ends without a response returns a
 * locally built placeholder instead of throwing.
 */
package com.zomato.commons.network.interceptors

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.library.zomato.jumbo2.tables.ReInitClientMechanism
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.utils.NetworkUtils
import java.io.IOException
import java.util.concurrent.CountDownLatch
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.TlsVersion

/**
 * The tag is passed unchanged to every PinningHelper, Jumbo event and NetworkClientManager call
 * made here.
 */
class PinningInterceptor(var tag: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The request is copied with the same method and body, and this copy is what the retry
        // after a rebuild sends again.
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.method(originalRequest.method, originalRequest.body)
        val request = requestBuilder.build()
        var response: Response? = null
        try {
            // Only SSLException and ArrayIndexOutOfBoundsException are caught, so any other
            // IOException from proceed reaches the caller unchanged.
            response = chain.proceed(request)
            PinningHelper.recordPinningSuccess(request.url.toString())
        } catch (e: SSLException) {
            PinningHelper
                .reportSslExceptionReceived(tag, request.url.toString(), PinningMechanism.NORMAL_FLOW)
            val event = PinningHelper.newEvent(tag, EventName.SSL_EXCEPTION).apply {
                tlsVersion = TlsVersion.TLS_1_2
                pinningMechanism = PinningMechanism.NORMAL_FLOW
            }.build()
            Jumbo.logSslPinningMetrics(event, request.url.toString())
            try {
                // Once domainsCleared is set, no rebuild is tried, response stays null and the
                // placeholder is returned.
                if (!PinningHelper.domainsCleared.get()) {
                    val networkEngineVariant: NetworkEngineVariant = NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING
                    PinningHelper
                        .recordSslFailure(tag, request.url.toString(), networkEngineVariant, TlsVersion.TLS_1_3)
                    // Both tests must pass: a false threshold result and a URL that is not
                    // first-party. A failing first-party URL therefore skips the rebuild and gets
                    // the placeholder.
                    if (!PinningHelper.checkCertFailureThreshold(tag, networkEngineVariant, TlsVersion.TLS_1_3) &&
                        !NetworkUtils.isFirstPartyUrl(request.url.toString())
                    ) {
                        NetworkConfigHolder.communicator?.logAndPrintException(e)
                        // Concurrent failures queue on this lock. Each one re-checks
                        // reportDomainFailureThreshold after getting it, so a later thread may
                        // skip the rebuild and fall through to the placeholder.
                        synchronized(this@PinningInterceptor) {
                            if (!PinningHelper
                                    .reportDomainFailureThreshold(tag, request.url.toString(), networkEngineVariant)
                            ) {
                                PinningHelper.reportReInitStarted(tag, PinningMechanism.NORMAL_FLOW)
                                val latch = CountDownLatch(1)
                                Thread {
                                    NetworkClientManager.pinnedClients.clear()
                                    NetworkClientManager.nonPinnedClients.clear()
                                    NetworkClientManager.initialize(tag)
                                    latch.countDown()
                                }.start()
                                try {
                                    // If this wait is interrupted, the stack trace is printed and
                                    // the retry goes ahead without waiting for the rebuild to
                                    // finish.
                                    latch.await()
                                } catch (interruptedException: InterruptedException) {
                                    interruptedException.printStackTrace()
                                }
                                // retry the same request once the clients are re-initialised
                                return chain.proceed(request)
                            }
                        }
                    }
                }
            } catch (noSuchFieldException: NoSuchFieldException) {

                // reset the re-init flag on a reflection failure
                PinningHelper.reInitInProgress.set(false)
                // Two events are logged here: RE_INIT_CLIENT_SUCCESS tagged
                // REFLECTION_FAILURE_NON_PINNING_INIT, then SSL_EXCEPTION with isReinitSuccess set
                // to false.
                val reInitClientEvent = PinningHelper.newEvent(tag, EventName.RE_INIT_CLIENT_SUCCESS).apply { reInitClientMechanism = ReInitClientMechanism.REFLECTION_FAILURE_NON_PINNING_INIT }.build()
                Jumbo.logSslPinningMetrics(reInitClientEvent, null)
                val sslExceptionEvent = PinningHelper.newEvent(tag, EventName.SSL_EXCEPTION).apply {
                    reInitClientMechanism = ReInitClientMechanism.REFLECTION_INIT
                    isReinitSuccess = false
                    pinningMechanism = PinningMechanism.NORMAL_FLOW
                }.build()
                Jumbo.logSslPinningMetrics(sslExceptionEvent, request.url.toString())
                // Unlike the threaded path, here the maps are cleared and initialize runs on the
                // calling thread, with no lock and no latch.
                NetworkClientManager.pinnedClients.clear()
                NetworkClientManager.nonPinnedClients.clear()
                NetworkClientManager.initialize(tag)
                // This runs the chain's request as a new call outside the interceptor chain. An
                // exception it throws is not caught by the sibling catches and leaves intercept.
                val call = NetworkClientManager.getClient(tag, false).newCall(chain.request())
                response = FirebasePerfOkHttpClient.execute(call)
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Response stays null after this, so the placeholder below is returned.
            NetworkConfigHolder.communicator?.logAndPrintException(e)
        }
        // The response is still null when domains were cleared, a threshold or first-party check
        // skipped the rebuild, or an ArrayIndexOutOfBoundsException was caught.
        if (response == null) {
            PinningHelper
                .newEvent(tag, EventName.SSL_EXCEPTION)
                .apply {
                    pinningMechanism = PinningMechanism.NORMAL_FLOW
                    isTryAgainShown = true
                }
                .build()
                .let {
                    Jumbo.logSslPinningMetrics(it, request.url.toString())
                }
            // The placeholder has code 0, message "local object", HTTP/1.0 and a short plain-text
            // body, and it points at a fixed request rather than the original. Callers can tell it
            // apart by its code of 0.
            response = Response.Builder()
                .request(Request.Builder().url("https://www.app.example").build())
                .protocol(Protocol.HTTP_1_0)
                .code(0)
                .message("local object")
                .body("test".toResponseBody("text/plain".toMediaType()))
                .build()
        }
        return response!!
    }

}
