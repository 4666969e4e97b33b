/*
 * Records payment events in analytics by implementing PaymentsTracker. Free-form events passed
 * through trackingMethod go to two places: track first writes an enriched map to the events
 * collection of the secondary Firebase app's Firestore, then sends an EventRecord through Jumbo.
 * The two getTrackingMethod overloads build typed AppOrderTransactionMetrics or
 * PremiumCheckoutTracking messages. Each message is stamped with OS version, device name and the
 * current foreground/background state, then handed to Jumbo.track. Exceptions are forwarded to
 * ExceptionLogger.
 */
package com.zomato.library.paymentskit

import android.os.Build
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking
import com.zomato.commons.helpers.BaseLifeCycleHandler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkConfigHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import payments.zomato.commons.PaymentsTracker

/**
 * Being a Kotlin object, it has a single shared instance, and its properties are initialised on
 * first access.
 */
object PaymentTrackingHelper : PaymentsTracker {
    /**
     * Name of the Firebase app looked up for secondary; it is also the Firestore instance that
     * receives events.
     */
    const val SECONDARY = "secondary"
    const val FIREBASE_APPLICATION_ID = "YOUR_FIREBASE_APPLICATION_ID"
    const val FIREBASE_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID"
    const val CITY_ID = "city_id"
    const val APP_ID = "app_id"
    const val EVENTS = "events"
    /**
     * Used by sendFirestoreEvent when the caller passes a null ttlInDays.
     */
    const val DEFAULT_FIRESTORE_TTL_IN_DAYS = 15


    /**
     * A getter, so it reads BaseLifeCycleHandler each time it is accessed. Each metric therefore
     * records the app state at the moment it is built, not at startup.
     */
    val appState: AppOrderTransactionMetrics.AppState
        get() {
            return if (BaseLifeCycleHandler.isAppInBackground) {
                AppOrderTransactionMetrics.AppState.APP_STATE_BACKGROUND
            } else {
                AppOrderTransactionMetrics.AppState.APP_STATE_FOREGROUND
            }
        }

    /**
     * Same check as appState, mapped to the PremiumCheckoutTracking enum, because the two message
     * types use separate AppState types.
     */
    val premiumCheckoutTrackingAppState: PremiumCheckoutTracking.AppState
        get() {
            return if (BaseLifeCycleHandler.isAppInBackground) {
                PremiumCheckoutTracking.AppState.APP_STATE_BACKGROUND
            } else {
                PremiumCheckoutTracking.AppState.APP_STATE_FOREGROUND
            }

        }

    /**
     * Firebase.app(name) throws if no app with that name has been initialised. An app named
     * "secondary" must therefore exist before this object is first touched.
     */
    val secondary: FirebaseApp = Firebase.app(SECONDARY)

    /**
     * The payments library receives this function reference and calls it with (exception, message,
     * serviceType, sdkVersion).
     */
    override val exceptionTrackingMethod: (Exception?, String?, String?, String?) -> Unit
        get() = ::trackException

    /**
     * Adapts the library's all-nullable signature to track, replacing a null eventName,
     * serviceType or sdkVersion with "".
     */
    override val trackingMethod: (String?, String?, String?, String?, String?, String?, String?, Int?) -> Unit
        get() = { eventName, var1, var2, var3, var4, serviceType, sdkVersion, ttlInDays ->
            track(eventName.orEmpty(), var1, var2, var3, var4, serviceType.orEmpty(), sdkVersion.orEmpty(), ttlInDays)
        }

    /**
     * Mutates the caller's map in place by adding common context fields, then uploads it. Keys
     * already set by the caller with the same names are overwritten.
     */
    fun sendFirestoreEvent(eventName: String, event: HashMap<String, Any>, ttlInDays: Int?) {
        event["source"] = "android"
        // Falls back to "" when no app id is stored.
        val deviceId = BasePreferencesManager.getString(APP_ID, "")
        event["deviceid"] = deviceId
        event["sessionid"] = JumboPreferenceManager.getSessionId()
        event["userid"] = BasePreferencesManager.getUserId().toString()
        event["useragent"] = NetworkConfigHolder.getNetworkConfig("Zomato").userAgent ?: ""
        // When no city is stored, the default -1 gives the string "-1".
        event["cityid"] = "${BasePreferencesManager.getInt(CITY_ID, -1)}"
        event["ename"] = eventName
        // The date is formatted in the device's default locale and time zone, so dt is the local
        // calendar day.
        event["dt"] =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())

        // Expiry is ttlInDays (or the default) from now
        val time = System.currentTimeMillis()
        // Expiry is counted in whole seconds. For example, with ttlInDays null and time
        // 1,700,000,000,000 ms, this gives 1,700,000,000 plus 15 × 86,400 = 1,701,296,000.
        val seconds =
            ((time / 1000) + ((ttlInDays ?: DEFAULT_FIRESTORE_TTL_IN_DAYS) * 24 * 60 * 60))
        val nanos = (((seconds) * 1000) % (1000)).toInt() * 1000000
        val timestamp = Timestamp(seconds, nanos)

        // time keeps the raw epoch milliseconds, while expires_at holds the computed Firestore
        // Timestamp.
        event["time"] = time
        event["expires_at"] = timestamp

        // add() runs asynchronously and its result is not awaited, so this method returns before
        // the write finishes.
        Firebase.firestore(secondary)
            .collection(EVENTS)
            .add(event)
            .addOnFailureListener { }
    }

    /**
     * Sends one event to both Firestore and Jumbo. The Firestore write comes first, but neither
     * path depends on the other's outcome.
     */
    fun track(
        eventName: String,
        var1: String?,
        var2: String?,
        var3: String?,
        var4: String?,
        serviceType: String,
        sdkVersion: String,
        ttlInDays: Int?,
    ) {
        // Null var1..var4 are left out of the map because HashMap<String, Any> cannot hold null
        // values. serviceType and sdkVersion are always present as var5 and var6.
        val event = HashMap<String, Any>().also {
            var1?.let { value -> it["var1"] = value }
            var2?.let { value -> it["var2"] = value }
            var3?.let { value -> it["var3"] = value }
            var4?.let { value -> it["var4"] = value }
            it["var5"] = serviceType
            it["var6"] = sdkVersion
        }
        sendFirestoreEvent(eventName, event, ttlInDays)
        // Unlike the Firestore map, the EventRecord builder receives var1..var4 directly, nulls
        // included.
        val eventRecord = EventRecord.builder().apply {
            this.eventName = eventName
            this.var1 = var1
            this.var2 = var2
            this.var3 = var3
            this.var4 = var4
            this.var5 = serviceType
            this.var6 = sdkVersion
        }
        eventRecord.send()
    }

    /**
     * Only the exception is passed to ExceptionLogger.
     */
    fun trackException(
        exception: Exception?,
        message: String?,
        serviceType: String?,
        sdkVersion: String?,
    ) {
        ExceptionLogger.logException(exception)
    }

    /**
     * Copies every argument onto an AppOrderTransactionMetrics builder. Device fields and appState
     * come from the runtime, not from the caller. The count argument is not set on the builder.
     */
    override fun getTrackingMethod(
        eventName: AppOrderTransactionMetrics.EventName,
        paymentApiStatus: AppOrderTransactionMetrics.PaymentApiStatus,
        flowState: AppOrderTransactionMetrics.FlowState,
        paymentMethodType: AppOrderTransactionMetrics.PaymentMethodType,
        paymentMethodId: String?,
        paymentsHash: String?,
        suggestedFlowType: AppOrderTransactionMetrics.SuggestedFlowType,
        paymentFlowType: AppOrderTransactionMetrics.PaymentFlowType,
        orderId: String?,
        amount: String?,
        trackId: String?,
        endpointUrl: String?,
        checkoutUrl: String?,
        responseUrl: String?,
        apiMessage: String?,
        authTypeOtp: Boolean?,
        retryCount: Int?,
        pollInterval: Int?,
        responseCode: Int?,
        triggerSource: String?,
        failureReason: String?,
        failureExceptionStacktrace: String?,
        failureExceptionType: String?,
        executionFlowInfo: String?,
        isNoCvvFlow: Boolean?,
        isInternetConnected: Boolean?,
        serviceType: String?,
        paymentsAppVersion: String?,
        isFallbackPaymentMethod: Boolean?,
        count: Int?,
        isNewRetryPaymentsPageFlow: Boolean?
    ) {
        // apply runs the assignments on the builder, so unqualified names like osVersion refer to
        // builder properties. The this. prefix is needed where a parameter shares the property's
        // name.
        val builder = AppOrderTransactionMetrics.Builder().apply {
            osVersion = Build.VERSION.SDK_INT.toString()
            deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
            this.eventName = eventName
            this.paymentApiStatus = paymentApiStatus
            this.isInternetConnected = isInternetConnected
            this.flowState = flowState
            this.paymentMethodType = paymentMethodType
            this.paymentMethodId = paymentMethodId
            this.paymentsHash = paymentsHash
            this.suggestedFlowType = suggestedFlowType
            this.paymentFlowType = paymentFlowType
            this.orderId = orderId
            this.amount = amount
            this.trackId = trackId
            this.endpointUrl = endpointUrl
            this.checkoutUrl = checkoutUrl
            this.responseUrl = responseUrl
            this.apiMessage = apiMessage
            this.serviceType = serviceType
            this.authTypeOtp = authTypeOtp
            this.retryCount = retryCount
            this.pollInterval = pollInterval
            this.responseCode = responseCode
            this.failureReason = failureReason
            this.triggerSource = triggerSource
            this.failureExceptionType = failureExceptionType
            this.failureExceptionStacktrace = failureExceptionStacktrace
            this.executionFlowInfo = executionFlowInfo
            this.isNoCvvFlow = isNoCvvFlow
            // Qualified with the object name so the value comes from this helper's getter rather
            // than the builder's own appState property.
            this.appState = PaymentTrackingHelper.appState
            this.paymentsAppVersion = paymentsAppVersion
            this.isFallbackPaymentMethod = isFallbackPaymentMethod
            this.isNewRetryPaymentsPageFlow = isNewRetryPaymentsPageFlow
        }
        // The message is built before Jumbo.track, so the lambda just returns the already-finished
        // object.
        val appOrderTransactionsMetrics = builder.build()
        Jumbo.track {
            appOrderTransactionsMetrics
        }
    }

    /**
     * Premium-checkout variant. It uses the same builder-then-Jumbo.track pattern with the
     * PremiumCheckoutTracking message type and its own AppState mapping.
     */
    override fun getTrackingMethod(
        eventName: PremiumCheckoutTracking.EventName,
        animationStateStatus: PremiumCheckoutTracking.AnimationStateStatus,
        orderId: String?,
        resId: String?,
        amount: String?,
        isPremiumCheckout: Boolean?,
        billPaymentId: String?,
        secondsElapsed: Double?,
        failureReason: String?,
        failureExceptionStacktrace: String?,
        failureExceptionType: String?,
        isInternetConnected: Boolean?,
        serviceType: String?,
        paymentsAppVersion: String?,
    ) {
        val builder = PremiumCheckoutTracking.Builder().apply {
            osVersion = Build.VERSION.SDK_INT.toString()
            deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
            this.eventName = eventName
            this.animationStateStatus = animationStateStatus
            this.isInternetConnected = isInternetConnected
            this.orderId = orderId
            this.amount = amount
            this.failureReason = failureReason
            this.failureExceptionStacktrace = failureExceptionStacktrace
            this.failureExceptionType = failureExceptionType
            // Uses premiumCheckoutTrackingAppState because this builder expects
            // PremiumCheckoutTracking.AppState, not the AppOrderTransactionMetrics enum.
            this.appState = PaymentTrackingHelper.premiumCheckoutTrackingAppState
            this.paymentsAppVersion = paymentsAppVersion
            this.resId = resId
            this.billPaymentId = billPaymentId
            this.secondsElapsed = secondsElapsed
            this.isPremiumCheckout = isPremiumCheckout
        }
        // As in the other overload, the message is built before being passed to Jumbo.track.
        val premiumCheckoutTracking = builder.build()
        Jumbo.track {
            premiumCheckoutTracking
        }
    }
}
