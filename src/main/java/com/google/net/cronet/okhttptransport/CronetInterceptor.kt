/*
 * An OkHttp interceptor that runs each call over Cronet through CronetRequestFactory and returns
 * the Cronet result as an OkHttp Response. Each in-flight UrlRequest is kept in pendingCalls under
 * its Call. A task every 500 ms cancels requests whose Call was cancelled and drops finished ones.
 * Wrapped response bodies remove their entry when closed. An SSL pinning failure can clear and
 * re-create the network clients and retry on the default OkHttp client. Other failures are logged
 * and handed to the rest of the chain. close() stops the sweep thread.
 */
package com.google.net.cronet.okhttptransport

import android.os.Build
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.zomato.commons.helpers.StackTrace
import com.zomato.commons.network.AppContextProvider
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.OkHTTP
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.MetricsReporter
import com.zomato.commons.perftrack.PerfTrackMetricsListener
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion
import okhttp3.Call
import okhttp3.Interceptor
import org.chromium.net.CronetEngine
import org.chromium.net.UrlRequest

/**
 * OkHttp Interceptor that sends every OkHttp [Request] it sees through Cronet.
 */
class CronetInterceptor(
    val requestFactory: CronetRequestFactory,
    var perfTracker: PerfTrackMetricsListener?,
    var logTag: String
) : Interceptor, AutoCloseable {

  /** Builds the interceptor for one engine, as the library's builder does (4 upload threads). */
  class CronetEngineFactory(private val engine: CronetEngine) {

    /** The interceptor reporting to [perfTracker] under the network [tag]. */
    fun build(perfTracker: PerfTrackMetricsListener?, tag: String): CronetInterceptor =
        CronetInterceptor(
            CronetRequestFactory(engine, Executors.newFixedThreadPool(4), RedirectStrategy.defaultStrategy()),
            perfTracker,
            tag)
  }

  /**
   * Every build() call makes a new interceptor with its own fixed pool of four upload threads and
   * its own sweep thread.
   */
  companion object {
    @JvmStatic
    fun newBuilder(engine: CronetEngine): CronetEngineFactory = CronetEngineFactory(engine)
  }

  /**
   * Concurrent because intercept adds entries on caller threads while the sweep removes them on
   * the scheduler thread.
   */
  val pendingCalls = ConcurrentHashMap<Call, UrlRequest>()
  /**
   * This one thread runs only the cancellation sweep and lives until close().
   */
  val scheduler = ScheduledThreadPoolExecutor(1)

  private inner class TrackedResponseBody(
      body: ResponseBody,
      val callKey: Call
  ) : CronetTransportResponseBody(body) {
    // Runs when the caller closes the body, so a finished exchange leaves the map without waiting
    // for the sweep.
    override fun customCloseHook() {
      pendingCalls.remove(this.callKey)
    }
  }

  init {
    // The first sweep runs 500 ms after construction and then every 500 ms, so cancelling an
    // OkHttp call reaches Cronet within about half a second.
    scheduler.scheduleAtFixedRate(
        {
          // Cancels requests whose OkHttp call was cancelled and drops requests that Cronet has
          // already finished.
          val iterator = pendingCalls.entries.iterator()
          while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key.isCanceled()) {
              iterator.remove()
              entry.value.cancel()
            } else if (entry.value.isDone) {
              iterator.remove()
            }
          }
        },
        /* initialDelay= */ 500,
        /* period= */ 500,
        TimeUnit.MILLISECONDS)
  }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    try {
      val call = chain.call()
      // This throw sits outside the inner try, so it skips the fallback path and reaches only the
      // metrics report in the outer catch.
      if (call.isCanceled() || PinningHelper.domainsCleared.get()) {
        throw IOException("Canceled")
      }
      try {
        val startMs = System.currentTimeMillis()

        val request: Request = chain.request()
        val cronetExchange: CronetRequestFactory.CronetExchange =
            requestFactory.startCall(request, chain.readTimeoutMillis(), chain.writeTimeoutMillis())
        val urlRequest = cronetExchange.urlRequest
        // Registered before start() so the sweep can cancel the request while buildResponse is
        // blocked.
        pendingCalls.put(call, urlRequest)

        if (perfTracker != null) {
          NetworkConfigHolder.communicator?.isSamplingReport(request)
        }
        // A successful exchange returns from intercept inside this try. Only RuntimeException and
        // IOException become failure; anything else escapes to the catch blocks below.
        val failure: Exception = try {
          urlRequest.start()

          // Blocks until the Cronet callback has delivered the response headers and the body
          // source.
          var response = cronetExchange.buildResponse()

          response = wrapResponseBody(call, response)
          // If either timestamp is zero, both are replaced: the start time taken before startCall
          // and the current time.
          if (response.sentRequestAtMillis == 0L || response.receivedResponseAtMillis == 0L) {
            response = response.newBuilder()
                .sentRequestAtMillis(startMs)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
          }

          perfTracker?.let { it.recordResponse(request, response) }
          val url = request.url.toString()
          PinningHelper.recordPinningSuccess(url)
          return response
        } catch (e: RuntimeException) {
          e
        } catch (e: IOException) {
          e
        }
        // On failure the entry is removed at once instead of waiting for the sweep.
        pendingCalls.remove(call)
        if (NetworkUtils.isSslPinningError(failure)) {
          val pinningMechanism = PinningMechanism.CRONET_FLOW
          PinningHelper.reportSslExceptionReceived(logTag, request.url.toString(), pinningMechanism)
        }
        if (NetworkUtils.isSslPinningError(failure)) {
          // skipped when the domains were already cleared
          if (!PinningHelper.domainsCleared.get()) {
            // check for the primary domain failure threshold
            val networkEngineVariant = NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
            val tlsVersion = TlsVersion.TLS_1_3
            PinningHelper.recordSslFailure(
                logTag,
                request.url.toString(),
                networkEngineVariant,
                tlsVersion)
            // Re-initialisation happens only when checkCertFailureThreshold returns false and the
            // URL is not a certificate URL.
            if (!PinningHelper.checkCertFailureThreshold(
                    logTag,
                    networkEngineVariant,
                    tlsVersion) &&
                !NetworkUtils.isCertUrl(request.url.toString())) {
              NetworkConfigHolder.communicator?.logAndPrintException(failure)
              // Locks on the interceptor, so only one thread at a time checks the domain threshold
              // and re-creates the clients.
              synchronized(this) {
                if (!PinningHelper.reportDomainFailureThreshold(logTag, request.url.toString(), networkEngineVariant)) {
                  val pinningMechanism = PinningMechanism.CRONET_FLOW
                  PinningHelper.reportReInitStarted(logTag, pinningMechanism)
                  // The latch holds this thread, still inside the lock, until the new thread has
                  // cleared both client maps and re-initialised. An interrupt is printed and the
                  // retry goes ahead anyway.
                  val latch = CountDownLatch(1)
                  val thread = Thread {
                    NetworkClientManager.pinnedClients.clear()
                    NetworkClientManager.nonPinnedClients.clear()
                    NetworkClientManager.initialize(logTag)
                    latch.countDown()
                  }
                  thread.start()
                  try {
                    latch.await()
                  } catch (e2: InterruptedException) {
                    e2.printStackTrace()
                  }
                  // The retry runs on the default OkHttp client through the Firebase Performance
                  // wrapper, and its response is returned in place of the Cronet one.
                  return FirebasePerfOkHttpClient.execute(
                      OkHTTP.getDefaultClient(logTag).newCall(chain.request()))
                }
              }
            }
          }
        }
        // The failure is rethrown into the catch just below, which logs it and then either falls
        // back or rethrows.
        throw failure
      } catch (e: Exception) {
        // This catch also receives failures from the retry above, so every failure past the
        // cancellation check is logged here as an app error.
        val appErrorMetricBuilder = AppErrorMetric.Builder()
        appErrorMetricBuilder.eventName = "CRONET_FAILED_EVENT"
        NetworkConfigHolder.communicator?.getAppType()
        appErrorMetricBuilder.appType = "sample_android_v2"
        appErrorMetricBuilder.appVersion =
            NetworkConfigHolder.getConfig(logTag).appVersion.toString()
        appErrorMetricBuilder.deviceName =
            String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
        appErrorMetricBuilder.osVersion = Build.VERSION.SDK_INT.toString()
        appErrorMetricBuilder.networkType = NetworkUtils.getCurrentNetworkTypeName()
        appErrorMetricBuilder.networkOperator = NetworkUtils.getCurrentOperatorName()
        appErrorMetricBuilder.errorMessage = e.message
        appErrorMetricBuilder.errorContext =
            BaseGsonParser.toJson(StackTrace(Log.getStackTraceString(e), "", 0), logTag)
        appErrorMetricBuilder.connected =
            NetworkUtils.isNetworkAvailable(AppContextProvider.appContext!!)
        appErrorMetricBuilder.errorType = AppErrorMetric.ErrorType.API_ERROR
        Jumbo.logAppError(appErrorMetricBuilder.build(), chain.request().url.toString())
        PinningHelper.reportInterceptorException(logTag, chain.request().url.toString(), e)
        // A non-pinning error sends the original request on through the rest of the OkHttp chain;
        // a pinning error is rethrown.
        if (!NetworkUtils.isSslPinningError(e)) {
          return chain.proceed(chain.request())
        }
        throw e

      }
    } catch (loggedException: Exception) {
        // Receives everything rethrown above, including failures from chain.proceed. It reports
        // metrics for all of them except UnknownHostException and CancellationException, then
        // rethrows.
        if (loggedException !is UnknownHostException && loggedException !is CancellationException) {
            val httpRequest = chain.request()
            // An application interceptor may have no connection, so HTTP/1.1 is used as the
            // reported protocol.
            val httpProtocol = chain.connection()?.protocol() ?: Protocol.HTTP_1_1
            val response = MetricsReporter.buildErrorResponse(
                loggedException,
                httpRequest,
                httpProtocol,
                logTag
            )
            MetricsReporter.reportMetrics(
                chain.request(),
                response,
                chain,
                loggedException.javaClass.simpleName,
                logTag
            )
        }
        throw loggedException
    }
  }

  /**
   * Wraps the body only once, so calling this again on an already wrapped response returns it
   * unchanged.
   */
  fun wrapResponseBody(
      call: Call,
      cronetResponse: Response
  ): Response {
    // Needs a non-null body; buildResponse always sets one.
    val body: ResponseBody = cronetResponse.body!!
    if (body is TrackedResponseBody) {
      return cronetResponse
    }

    return cronetResponse.newBuilder().body(TrackedResponseBody(body, call)).build()
  }

  /**
   * Stops the periodic sweep; requests still in pendingCalls are not cancelled here.
   */
  override fun close() {
    scheduler.shutdown()
  }
}
