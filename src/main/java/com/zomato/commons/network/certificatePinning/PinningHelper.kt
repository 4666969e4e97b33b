/*
 * Manages SSL certificate pinning for the network layer. It fetches pinning configuration from
 * three cert endpoints, applies it to every network config tag, rebuilds HTTP clients, and counts
 * SSL failures to decide when a pinning problem is reported. Failures come in through
 * recordSslFailure and recordPinningSuccess, which feed the per-domain counts and the failed cert
 * set read by checkCertFailureThreshold and reportDomainFailureThreshold. A fetch is started by
 * blockingCallCertApis, which returns without waiting, or by callCertApisBlocking, which waits and
 * then releases a latch; both send responses through handleCertResponse, which applies the config
 * and reinitializes clients. Shared state lives in this singleton and is guarded by its
 * @Synchronized monitor, atomic flags and hostsInProgress, and every step logs a metrics event
 * built by newEvent.
 */
package com.zomato.commons.network.certificatePinning

import android.util.Log
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.CertFetchMechanism
import com.library.zomato.jumbo2.tables.CertPinningEvent
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.NetworkErrorEvent
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.library.zomato.jumbo2.tables.ProcessedCertVariant
import com.library.zomato.jumbo2.tables.ReInitClientMechanism
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.cronet.CronetEngineRegistry
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KSuspendFunction0
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.SupervisorJob
import okhttp3.TlsVersion

object PinningHelper : CoroutineScope {

    /**
     * Any uncaught exception from a coroutine in this context is logged as a network error
     * carrying its message and all configured tags, then handed to the communicator if there is
     * one. SupervisorJob keeps one failed coroutine from cancelling its siblings.
     */
    val pinningContext = EmptyCoroutineContext + Dispatchers.IO + SupervisorJob() +
            CoroutineExceptionHandler { _, exception ->
                val errorBuilder = NetworkErrorEvent.Builder()
                errorBuilder.eventName = "SSL_COROUTINE_EXCEPTION_HANDLER"
                errorBuilder.message = exception.message
                errorBuilder.tags = NetworkConfigHolder.tags.toString()
                Jumbo.logNetworkError(errorBuilder.build())
                NetworkConfigHolder.communicator?.logAndPrintException(exception)
            }

    //flag to denote whether all the domains have been cleared or not
    val domainsCleared = AtomicBoolean(false)
    // Flag to track if reinitialization is in progress
    val reInitInProgress = AtomicBoolean(false)
    // Flag to track if a cert response is being handled
    private val certCallInProgress = AtomicBoolean(false)
    //failed cert types
    private val failedCertTypes = HashSet<String>()
    //failure counts per primary domain
    private val primaryDomainFailedCountMap = ConcurrentHashMap<String, Int>()
    // Hosts whose cert calls have been started
    private val hostsInProgress = HashSet<String>()

    /**
     * Makes PinningHelper.launch run on the IO dispatcher under the shared SupervisorJob and the
     * logging handler above.
     */
    override val coroutineContext: CoroutineContext get() = pinningContext

    /**
     * handleCertResponse sets this flag around reInitClient for a forced response, so callers can
     * see that clients are being rebuilt.
     */
    val isReinitializing: AtomicBoolean
        get() = reInitInProgress

    /**
     * Delegates to newEvent, so the builder comes back already filled with pinning, Cronet and
     * device fields.
     */
    fun getPinningEventBuilder(TAG: String, eventName: EventName): CertPinningEvent.Builder = newEvent(TAG, eventName)

    /**
     * A pinned call to the host failed its SSL check: fetch the certs again.
     */
    fun onPinningFailure(TAG: String, host: String) = blockingCallCertApis(TAG, host)

    /**
     * The monitor is held only until the cert coroutine is launched. The runBlocking body starts a
     * PinningHelper.launch, which is not its child, so this method returns without waiting for the
     * three calls; that is why its event is tagged NON_BLOCKING.
     */
    @Synchronized
    fun blockingCallCertApis(TAG: String, host: String) {
        // This variant only separates pinned from unpinned OkHttp; launchCertCall picks its own
        // variant, which may be Cronet.
        var engineType = when {
            NetworkClientManager.isPinningEnabled(TAG) -> NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING
            else -> NetworkEngineVariant.OKHTTP_ENGINE_WITHOUT_PINNING
        }
        val eventBuilder = newEvent(TAG, EventName.FETCH_CERT)
        eventBuilder.networkEngineVariant = engineType
        Jumbo.logSslPinningMetrics(eventBuilder.build(), null)
        // A host already in hostsInProgress is skipped after the event above is logged. This
        // method removes the entry when the launched calls complete, so repeated failures for one
        // host start one fetch at a time.
        if (host !in hostsInProgress) {
            hostsInProgress.add(host)
            //making cert calls
            runBlocking<Unit>(pinningContext) {
                val eventBuilder = newEvent(TAG, EventName.FETCH_CERT)
                eventBuilder.certFetchMechanism = CertFetchMechanism.NON_BLOCKING
                Jumbo.logSslPinningMetrics(eventBuilder.build(), null)
                // Reopens the handleCertResponse gate so the first response of this batch is
                // applied.
                certCallInProgress.set(false)
                val pinningService = RetrofitHelper.createRetrofitService(CertPinningApi::class.java, TAG)
                // The three calls run one after another inside this launch, because each
                // launchCertCall blocks on its own runBlocking. Each passes isForce = true, so a
                // handled response also rebuilds the clients.
                PinningHelper.launch {
                    launchCertCall(
                        ProcessedCertVariant.CERT1_API,
                        "https://cert1.certs.example/",
                        pinningService::getSSLPinningResponseForCert1,
                        TAG,
                        true
                    )
                    launchCertCall(
                        ProcessedCertVariant.CERT2_API,
                        "https://cert2.certs.example/",
                        pinningService::getSSLPinningResponseForCert2,
                        TAG,
                        true
                    )
                    launchCertCall(
                        ProcessedCertVariant.CERT3_API,
                        "https://cert3.certs.example/",
                        pinningService::getSSLPinningResponseForCert3,
                        TAG,
                        true
                    )
                }.invokeOnCompletion {
                    // Runs on success, failure or cancellation: the SSL failure tally starts over
                    // and the host may be fetched again. The removal takes the same monitor as the
                    // @Synchronized methods because this handler can run outside this method's
                    // lock.
                    failedCertTypes.clear()
                    synchronized(PinningHelper) { hostsInProgress.remove(host) }
                }
            }
        }
    }

    /**
     * Fetches all three certs concurrently and blocks the caller until they finish. The latch is
     * counted down even when the host was already in progress, so a waiting thread is released in
     * that case too.
     */
    @Synchronized
    fun callCertApisBlocking(
        TAG: String,
        countDownLatch: CountDownLatch,
        host: String,
        networkEngineVariant: NetworkEngineVariant,
        pinningMechanism: PinningMechanism
    ) {

        val eventBuilder = newEvent(TAG, EventName.FETCH_CERT)
        eventBuilder.certFetchMechanism = CertFetchMechanism.BLOCKING
        eventBuilder.networkEngineVariant = networkEngineVariant
        Jumbo.logSslPinningMetrics(eventBuilder.build(), null)

        var isCertFetchSuccess = false

        if (host !in hostsInProgress) {
            hostsInProgress.add(host)
            val pinningService =
                RetrofitHelper.createRetrofitService(CertPinningApi::class.java, TAG)
            val deferredList = mutableListOf<Deferred<Unit?>>()
            // runBlocking with no dispatcher runs the three async blocks on this thread's event
            // loop, interleaving at the suspending Retrofit calls. handleCertResponse is therefore
            // re-entered on the same thread, which the reentrant @Synchronized monitor allows.
            runBlocking {
                certCallInProgress.set(false)
                // Each block catches its own exception, so one failed endpoint neither fails
                // awaitAll nor cancels the others. A success clears the failed cert set and marks
                // the batch successful even if handleCertResponse skipped it because an earlier
                // response won the gate.
                deferredList.add(async {
                    try {
                        val response = pinningService.getSSLPinningResponseForCert1()
                        handleCertResponse(
                            response,
                            TAG,
                            ProcessedCertVariant.CERT1_API,
                            networkEngineVariant,
                            pinningMechanism,
                            true
                        )
                        failedCertTypes.clear()
                        isCertFetchSuccess = true
                    } catch (e: Exception) {
                        NetworkConfigHolder.communicator?.logAndPrintException(e)
                    }
                })

                deferredList.add(async {
                    try {
                        val response = pinningService.getSSLPinningResponseForCert2()
                        handleCertResponse(
                            response,
                            TAG,
                            ProcessedCertVariant.CERT2_API,
                            networkEngineVariant,
                            pinningMechanism,
                            true
                        )
                        failedCertTypes.clear()
                        isCertFetchSuccess = true
                    } catch (e: Exception) {
                        NetworkConfigHolder.communicator?.logAndPrintException(e)
                    }
                })

                deferredList.add(async {
                    try {
                        val response = pinningService.getSSLPinningResponseForCert3()
                        handleCertResponse(
                            response,
                            TAG,
                            ProcessedCertVariant.CERT3_API,
                            networkEngineVariant,
                            pinningMechanism,
                            true
                        )
                        failedCertTypes.clear()
                        isCertFetchSuccess = true
                    } catch (e: Exception) {
                        NetworkConfigHolder.communicator?.logAndPrintException(e)
                    }
                })

                try {
                    // Wait for all API calls to complete
                    deferredList.awaitAll()

                    // Reopens the gate for the next fetch once every response, successful or not,
                    // has gone through handleCertResponse.
                    certCallInProgress.set(false)

                    // Example: if all three endpoints throw, isCertFetchSuccess stays false and a
                    // RE_INIT_CLIENT_FAILED event with reason Cert Api Failure is logged.
                    if (!isCertFetchSuccess) {
                        val reInitEventBuilder = newEvent(TAG, EventName.RE_INIT_CLIENT_FAILED)
                        reInitEventBuilder.pinningMechanism = pinningMechanism
                        reInitEventBuilder.reInitFailureReason = "Cert Api Failure"
                        Jumbo.logSslPinningMetrics(reInitEventBuilder.build(), null)
                    }
                } catch (e: Exception) {
                    NetworkConfigHolder.communicator?.logAndPrintException(e)
                }
                hostsInProgress.remove(host)
            }

        }
        countDownLatch.countDown()
    }

    /**
     * Applies at most one response each time certCallInProgress is reopened: the first caller
     * flips it to true, and the rest return without logging until a fetch method sets it back to
     * false. A null response leaves the pinning flags unchanged but still leads to a client
     * rebuild when isForce is set.
     */
    @Synchronized
    fun handleCertResponse(
        response: SSLPinningResponse?,
        TAG: String,
        processedCertVariant: ProcessedCertVariant,
        networkEngineVariant: NetworkEngineVariant,
        pinningMechanism: PinningMechanism,
        isForce: Boolean
    ) {
        if (certCallInProgress.compareAndSet(false, true)) {
            val eventBuilder = newEvent(TAG, EventName.FETCH_CERT)
            eventBuilder.processedCertVariant = processedCertVariant
            eventBuilder.networkEngineVariant = networkEngineVariant
            eventBuilder.pinningMechanism = pinningMechanism
            Jumbo.logSslPinningMetrics(eventBuilder.build(), null)
            if (response != null) {
                applyPinningConfig(response)
            }
            if (isForce) {
                // reInitInProgress stays true for the duration of the rebuild, so isReinitializing
                // reports it to other callers.
                reInitInProgress.set(true)
                reInitClient(TAG, pinningMechanism)
                reInitInProgress.set(false)
            }
        }
    }

    /**
     * Performs one cert call synchronously on the IO dispatcher and sorts the outcome. The first
     * response seen by this tag's config is handled; an SSLException records certType as a failed
     * cert; cancellation is ignored; any other error is logged as CERT_API_FAIL with certType as
     * its URL.
     */
    private fun launchCertCall(
        processedCertVariant: ProcessedCertVariant,
        certType: String,
        certCallFunction: KSuspendFunction0<SSLPinningResponse>,
        TAG: String,
        isForce: Boolean
    ) {
        // Cronet with pinning needs Cronet support, pinning enabled for the tag and a pinning
        // engine. Otherwise a plain Cronet engine is used if one exists, else OkHttp with or
        // without pinning. Example: Cronet supported, pinning disabled and an engine present gives
        // CRONET_ENGINE_WITHOUT_PINNING.
        val networkVariant: NetworkEngineVariant = when {
            NetworkClientManager.isCronetSupported() &&
                    NetworkClientManager.isPinningEnabled(TAG) &&
                    CronetEngineRegistry.getInstance(TAG).pinningEngine != null ->
                NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING

            NetworkClientManager.isCronetSupported() &&
                    CronetEngineRegistry.getInstance(TAG).engine != null ->
                NetworkEngineVariant.CRONET_ENGINE_WITHOUT_PINNING

            NetworkClientManager.isPinningEnabled(TAG) ->
                NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING
            else ->  NetworkEngineVariant.OKHTTP_ENGINE_WITHOUT_PINNING
        }

        // Only the presence of a Cronet pinning engine selects CRONET_FLOW, which reInitClient
        // later uses to rebuild clients through Cronet instead of reflection. Whether pinning is
        // enabled for the tag plays no part here.
        val pinningMechanism = if(NetworkClientManager.isCronetSupported() && CronetEngineRegistry.getInstance(TAG).pinningEngine != null) {
            PinningMechanism.CRONET_FLOW
        } else {
            PinningMechanism.NORMAL_FLOW
        }

        runBlocking(Dispatchers.IO) {
            try {
                val response = certCallFunction()
                // isCertResponseHandled belongs to the tag's config. While it stays true, later
                // responses for this tag are dropped, even from other cert endpoints.
                val wasCalled = NetworkConfigHolder.getConfig(TAG).isCertResponseHandled.compareAndSet(false, true)
                if (wasCalled) {
                    handleCertResponse(
                        response,
                        TAG,
                        processedCertVariant,
                        networkVariant,
                        pinningMechanism,
                        isForce
                    )
                    // Cancels the scope of this runBlocking once the response has been handled.
                    coroutineContext.cancel()
                }
            } catch (e: Exception) {
                // An SSL failure recorded here is counted by checkCertFailureThreshold. The set
                // holds distinct strings, so a cert that fails twice counts once.
                when (e) {
                    is SSLException -> failedCertTypes.add(certType)
                    is CancellationException -> {}
                    else -> {
                        val errorBuilder = NetworkErrorEvent.Builder()
                        errorBuilder.eventName = "CERT_API_FAIL"
                        errorBuilder.url = certType
                        errorBuilder.message = e.toString()
                        errorBuilder.tags = NetworkConfigHolder.tags.toString()
                        Jumbo.logNetworkError(errorBuilder.build())
                        NetworkConfigHolder.communicator?.logAndPrintException(e)
                    }
                }
            }
        }
    }

    /**
     * Starts every pinning metrics event with the tag's pinning state, Cronet support and the
     * communicator's pinning switch; with no communicator, that switch counts as enabled. The
     * tag's base URL goes into appType when present, along with the device manufacturer and model
     * and the SDK level.
     */
    fun newEvent(
        TAG: String,
        eventName: EventName
    ): CertPinningEvent.Builder {

        val isPinningEnabled = NetworkClientManager.isPinningEnabled(TAG)
        val isCronetEnabledFB = NetworkClientManager.isCronetSupported()
        val isFbEnabled = NetworkConfigHolder.communicator?.isPinningDisabled() ?: false

        val eventBuilder = CertPinningEvent.Builder(
            eventName,
            isPinningEnabled = isPinningEnabled,
            isCronetEnabledFB = isCronetEnabledFB,
            isPinningEnabledFB = !isFbEnabled
        )
        NetworkConfigHolder.getBaseUrlForTag(TAG)?.let { eventBuilder.appType = it }
        val deviceInfo = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
        eventBuilder.deviceName = deviceInfo
        eventBuilder.osVersion = android.os.Build.VERSION.SDK_INT.toString()
        return eventBuilder
    }



    //Returns true if a primary domain has reached the failure threshold.
    fun reportDomainFailureThreshold(TAG: String, url: String, networkEngineVariant: NetworkEngineVariant): Boolean {
        var hasDetectedSslPinningIssue = false
        // Scans every domain, not just url: any count of 3 or more triggers the event, which is
        // logged against that domain's key. Example: if one domain has failed 3 times and url is
        // another host, true is returned but only url's count is removed, so that domain keeps
        // triggering until a success removes its entry.
        val eligibleEntry = primaryDomainFailedCountMap.entries.find { it.value >= 3 }

        //a domain has reached the failure threshold.
        if (eligibleEntry != null) {
            val eventBuilder = newEvent(TAG, EventName.SSL_EXCEPTION)
            eventBuilder.isAppBlockerDisplayed = false
            eventBuilder.isTryAgainShown = true
            eventBuilder.networkEngineVariant = networkEngineVariant
            Jumbo.logSslPinningMetrics(eventBuilder.build(), eligibleEntry.key)

            //remove the failure count of the current url.
            primaryDomainFailedCountMap.remove(url)

            hasDetectedSslPinningIssue = true
        }
        return hasDetectedSslPinningIssue
    }

    /**
     * Reports a pinning problem when failedCertTypes holds exactly 3 entries, returning true at
     * that size whether or not any primary domain has failed. The app-blocker event is logged only
     * when at least one domain has a count, and the first time the set is also cleared. Example: 3
     * failed certs and one failing domain give the blocker event and true; 2 failed certs give
     * false.
     */
    fun checkCertFailureThreshold(
        TAG: String,
        networkEngineVariant: NetworkEngineVariant,
        tlsVersion: TlsVersion
    ): Boolean {
        var hasDetectedSslPinningIssue = false
        val eventBuilder = newEvent(TAG, EventName.SSL_EXCEPTION)
        // Every call logs the current count first, even below the threshold.
        eventBuilder.certApiSslFailCount = failedCertTypes.size
        eventBuilder.networkEngineVariant = networkEngineVariant
        Jumbo.logSslPinningMetrics(eventBuilder.build(), null)
        //if cert api has reached the failure threshold.
        if (failedCertTypes.size == 3) {
            //if some primary domains have failed.
            if (primaryDomainFailedCountMap.size > 0) {
                val eventBuilder = newEvent(TAG, EventName.SSL_EXCEPTION)
                eventBuilder.tlsVersion = tlsVersion
                eventBuilder.isAppBlockerDisplayed = true
                eventBuilder.networkEngineVariant = networkEngineVariant
                Jumbo.logSslPinningMetrics(eventBuilder.build(), null)
                if (!domainsCleared.get()) {
                    //so that this happens only once.
                    domainsCleared.set(true)
                    //clear the failed cert calls
                    failedCertTypes.clear()
                }
            }
            hasDetectedSslPinningIssue = true
        }
        return hasDetectedSslPinningIssue
    }

    /**
     * A call to the url went through: its failure count starts again.
     */
    fun recordPinningSuccess(url: String) {
        primaryDomainFailedCountMap.remove(url)
    }

    /**
     * Logs the failure against url, then counts it. A non-cert url adds one to its domain count
     * (missing becomes 1, and 2 becomes 3, which reportDomainFailureThreshold then reports); a
     * cert url joins failedCertTypes.
     */
    fun recordSslFailure(TAG: String, url: String, networkEngineVariant: NetworkEngineVariant, tlsVersion: TlsVersion) {
        val eventbuilder = newEvent(TAG, EventName.SSL_EXCEPTION)
        eventbuilder.tlsVersion = tlsVersion
        eventbuilder.networkEngineVariant = networkEngineVariant
        Jumbo.logSslPinningMetrics(eventbuilder.build(), url)
        //url is not a cert url.
        if (!NetworkUtils.isCertUrl(url)) {
            val count = primaryDomainFailedCountMap[url]
            primaryDomainFailedCountMap[url] = (count ?: 0) + 1
        } else if (NetworkUtils.isCertUrl(url)) {
            //cert url
            failedCertTypes.add(url)
        }
    }

    /**
     * Logs an SSL_EXCEPTION event marked as a successful reinit before the rebuild runs. With
     * CRONET_FLOW, every tag in the pinning Retrofit map gets a freshly initialized client and a
     * new Retrofit stored under the same key, followed by a success event. Any other mechanism,
     * including null, hands only TAG to the reflective reinit.
     */
    private fun reInitClient(TAG: String, pinningMechanism: PinningMechanism?) {
        val eventBuilder = newEvent(TAG, EventName.SSL_EXCEPTION)
        eventBuilder.reInitClientMechanism = if (pinningMechanism == PinningMechanism.CRONET_FLOW) {
            ReInitClientMechanism.CRONET_INIT
        } else {
            ReInitClientMechanism.REFLECTION_INIT
        }
        eventBuilder.isReinitSuccess = true
        Jumbo.logSslPinningMetrics(eventBuilder.build(), null)

        if(pinningMechanism == PinningMechanism.CRONET_FLOW) {
            for(keyMapTag in RetrofitHelper.stringPinningRetrofitHashMap.keys) {
                NetworkClientManager.initialize(keyMapTag)
                val newClient = NetworkClientManager.getDefaultClient(keyMapTag)
                val retrofit = RetrofitHelper.buildRetrofit(newClient, keyMapTag)
                RetrofitHelper.stringPinningRetrofitHashMap[keyMapTag] = retrofit
            }
            val eventBuilder = newEvent(TAG, EventName.RE_INIT_CLIENT_SUCCESS)
            eventBuilder.reInitClientMechanism = ReInitClientMechanism.CRONET_INIT
            Jumbo.logSslPinningMetrics(eventBuilder.build(), null)
        } else {
            RetrofitHelper.reinitClientsReflectively(TAG)
        }
    }

    /**
     * Derives one flag for all tags: the backend's sslPinning value (true when absent), turned off
     * if the communicator reports pinning disabled. Example: sslPinning null with the communicator
     * allowing pinning gives true; sslPinning true with the communicator disabling it gives false.
     * If the communicator throws, the exception is logged and the backend value kept.
     */
    private fun applyPinningConfig(response: SSLPinningResponse) {
        //If SSLPinning is absent then enable pinning.
        var isPinningEnabled = response.sslPinning ?: true

        //If SSLPinning is disabled from backend explicitly disable pinning.
        if (response.sslPinning == false) {
            isPinningEnabled = false
        }
        try {
            //Pinning stays off when the communicator reports it as disabled.
            if (NetworkConfigHolder.communicator?.isPinningDisabled() == true) {
                isPinningEnabled = false
            }
        } catch (e: Exception) {
            NetworkConfigHolder.communicator?.logAndPrintException(e)
        }

        // Every configured tag gets the same value, not just the tag whose call fetched the
        // response.
        NetworkConfigHolder.tags.forEach { tag ->
            setPinningEnabledForTag(tag, isPinningEnabled)
        }
    }

    /**
     * Updates the in-memory config first, then persists NetworkConfigHolder.isSecure(TAG) as read
     * after that update, rather than the passed flag. The key is the prefix followed directly by
     * the tag; for example, tag "api" gives pinning_tag_enabledapi.
     */
    fun setPinningEnabledForTag(TAG: String, isPinningEnabled: Boolean) {
        //set secure flag in NetworkConfig.
        val networkParamsObject = NetworkConfigHolder.getConfig(TAG)
        networkParamsObject.isPinningEnabled = isPinningEnabled

        val isSecure = NetworkConfigHolder.isSecure(TAG)

        BasePreferencesManager.putBoolean(
            "pinning_tag_enabled$TAG",
            isSecure
        )
    }

    // Function to report that client re-initialisation started
    fun reportReInitStarted(TAG: String, pinningMechanism: PinningMechanism) {
        // Logs the mechanism that is about to rebuild clients, with no URL attached.
        val event = newEvent(TAG, EventName.RE_INIT_CLIENT_STARTED)
        event.pinningMechanism = pinningMechanism
        Jumbo.logSslPinningMetrics(event.build(), null)
    }

    // Function to report SSL exception received
    fun reportSslExceptionReceived(TAG: String, url: String, pinningMechanism: PinningMechanism) {
        // Unlike reportReInitStarted, this event is logged against the failing url.
        val event = newEvent(TAG, EventName.SSL_EXCEPTION_RECEIVED)
        event.pinningMechanism = pinningMechanism
        Jumbo.logSslPinningMetrics(event.build(), url)
    }

    // Function to report exception in interceptor of cronet
    fun reportInterceptorException(TAG: String, url: String, exception: Exception) {
        // Records the exception's class name and full stack trace as strings; canonicalName is
        // null for anonymous or local classes, so the type field can be empty.
        val event = newEvent(TAG, EventName.FALLBACK_EXCEPTION_HANDLING_CRONET_INTERCEPTOR)
        event.fallbackExceptionType = exception.javaClass.canonicalName
        event.fallbackHandlingExceptionStacktrace =
            Log.getStackTraceString(exception)
        Jumbo.logSslPinningMetrics(event.build(), url)
    }



}
