/*
 * Keeps one MQTT client connection tied to the app's foreground state and feeds it a queue of
 * subscribe, publish and unsubscribe requests. Public calls such as subscribe, diffSubscribe,
 * publish and unsubscribe go through dispatchRequest, which drops duplicate topics, and then
 * enqueueRequest. That hands off to processRequestQueue, which sends the run of same-type requests
 * at the head once connected, or posts the connect task otherwise. The process lifecycle observer
 * schedules a disconnect five seconds after the app stops and cancels it on resume, while a
 * network callback retries the queue when a network appears. SubscriptionStore records which
 * subscribers own which topics; MqttCallback rebuilds the queue from it after a lost connection
 * and routes arriving JSON messages to those subscribers and listeners.
 */
package com.zomato.mqtt

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.zomato.mqtt.common.ListenerRegistry
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject
import java.util.LinkedList
import java.util.Queue
import javax.net.ssl.SSLContext

/**
 * Constructing the client calls config.prepare and registers it as a process lifecycle observer;
 * the MqttAndroidClient itself is only created on first use of client.
 */
class ZMqttClient(context: Context, val config: MqttConfig2, var eventListener: MqttClientListener? = null) : LifecycleObserver {
    companion object {
        /**
         * Delay before disconnectRunnable runs after the process stops; resuming within it cancels
         * the disconnect, so short trips to the background keep the connection.
         */
        private const val stopTimeoutForExitMillis = 5000L
        private const val encodingScheme = "TLSv1.2"

        /**
         * Runs the queue when the process is at least STARTED, and otherwise applies the same stop
         * handling as the ON_STOP event, including the delayed disconnect.
         */
        fun onLifecycleCheck(client: ZMqttClient) {
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                client.processRequestQueue()
            } else {
                client.onProcessStop()
            }
        }

        /**
         * Reads connectOptions, which is lateinit and set only by subscribe and diffSubscribe, so
         * calling this before either throws UninitializedPropertyAccessException.
         */
        fun createConnectOptions(client: ZMqttClient): MqttConnectOptions {
            return MqttConnectOptions().apply {
                userName = client.connectOptions.userId
                password = client.connectOptions.password

                val keepAliveSeconds = client.connectOptions.keepAlive

                // The ConnectionSettings value is passed through unchanged, and paho treats it as
                // seconds.
                setKeepAliveInterval(keepAliveSeconds)

                // TLS only for an ssl:// broker; paho refuses an SSL socket factory on tcp://.
                if (client.config.serverUri().startsWith("ssl://")) {
                val sslContext =
                    SSLContext.getInstance(encodingScheme)
                // Null key managers, trust managers and random source make the context use the
                // platform defaults, so the broker certificate is checked against the device trust
                // store.
                sslContext.init(null, null, null)
                socketFactory = sslContext.socketFactory
                }

                // A will is set only when config supplies one; its string payload is sent as UTF-8
                // bytes.
                client.config.willOptions()?.run {
                    val willPayload =
                        payload.toByteArray(charset("UTF-8"))

                    setWill(topic, willPayload, qos, retained)
                }
            }
        }

        /**
         * Checks the lazy delegate first, so closing never creates an MqttAndroidClient just to
         * unregister it.
         */
        fun closeClient(client: ZMqttClient) {
            if (client.clientDelegate.isInitialized()) {
                client.client.unregisterResources()
            }
        }
    }

    /**
     * Set by shutdown; once true, both lifecycle handlers return at once.
     */
    var isShutdown = false

    /**
     * Reset to 0 on each completed connection in connectComplete.
     */
    var backoffMillis: Long = 0

    var retryCount = 0

    /**
     * Broker credentials and keep-alive read by createConnectOptions; overwritten by every
     * subscribe and diffSubscribe call.
     */
    lateinit var connectOptions: ConnectionSettings

    /**
     * Wall-clock time of the last ON_STOP, or null while in the foreground; onProcessResume uses
     * it to shrink subscriber thresholds and then clears it.
     */
    var stoppedAtMillis: Long? = null

    /**
     * Replaced by each subscribe or diffSubscribe call, including with null, so the latest
     * caller's logger wins.
     */
    var logger: MessageListener? = null

    /**
     * Screens that hear every parsed message with its topic (e.g. chat's participant info);
     * copy-on-write so listeners may leave while a message is being delivered.
     */
    val eventListeners = java.util.concurrent.CopyOnWriteArrayList<MqttEventListener>()

    /**
     * addIfAbsent keeps a listener from being registered twice and so from hearing each message
     * twice.
     */
    fun addListener(listener: MqttEventListener) {
        eventListeners.addIfAbsent(listener)
    }

    fun removeListener(listener: MqttEventListener) {
        eventListeners.remove(listener)
    }

    /**
     * Only the application context is kept, so a short-lived context passed in is not retained.
     */
    val appContext: Context = context.applicationContext

    init {
        // Runs before dispatchAllEnabled reads config below, since Kotlin runs initializers and
        // init blocks in declaration order.
        config.prepare()
    }

    val cleanSession = false

    /**
     * When true, every arriving message is delivered to subscribers even if checkTimestamp rejects
     * it.
     */
    val dispatchAllEnabled = config.dispatchAllEnabled()

    /**
     * Pending requests in arrival order; processRequestQueue marks them PROCESSING but does not
     * remove them.
     */
    val requestQueue: Queue<MqttRequest> by lazy { LinkedList<MqttRequest>() }

    val subscriptionStore by lazy { SubscriptionStore() }

    val handler by lazy { Handler(Looper.getMainLooper()) }

    val networkConnectivityObserver by lazy { NetworkConnectivityObserver(appContext) }

    /**
     * Kept as a Lazy rather than only a delegate, so isConnected and closeClient can ask
     * isInitialized without creating the client; creation wires trace logging and MqttCallback.
     */
    val clientDelegate = lazy {
        val client = MqttAndroidClient(appContext, config.serverUri(), config.clientId())
        client.setTraceEnabled(true)
        client.setTraceCallback(MqttLogAdapter(this@ZMqttClient))
        client.setCallback(MqttCallback())
        client
    }

    val client: MqttAndroidClient by clientDelegate

    /**
     * Created once by lazy, so the same Runnable that was posted can later be cancelled through
     * handler.removeCallbacks; disconnectRunnable works the same way.
     */
    val connectRunnable: Runnable by lazy { ConnectTask(this) }

    val disconnectRunnable: Runnable by lazy { DisconnectTask(this) }

    init {
        // Runs after all properties above exist; LifecycleRegistry brings a new observer up to the
        // current state, so a client built while the app is resumed gets onProcessResume straight
        // away.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Checking if mqtt is connected or not.
     */
    fun isConnected(): Boolean {
        // Never forces the lazy client into existence; a client not yet created counts as
        // disconnected, as does one whose isConnected throws IllegalArgumentException.
        if (!clientDelegate.isInitialized()) {
            return false
        }
        return try {
            client.isConnected
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onProcessResume() {
        if (isShutdown) {
            return
        }

        logger?.onMessage("MQTT_PROCESS_RESUMED")

        if (null != stoppedAtMillis) {
            val stoppedAt = requireNotNull(stoppedAtMillis)
            // Example: a threshold of 60000 ms and 20000 ms spent stopped leave 40000; after 70000
            // ms stopped the result is clamped to 0. The stored thresholds themselves are not
            // changed.
            val thresholds = subscriptionStore.thresholds
            // Give each subscriber what is left of its threshold after the time spent in background
            thresholds?.keys?.forEach { subscriber ->
                thresholds?.get(subscriber)?.let { threshold ->
                    subscriber.updateRemainingThreshold(
                        maxOf(threshold + stoppedAt - System.currentTimeMillis(), 0L)
                    )
                }
            }
            stoppedAtMillis = null
        }

        // The second argument tells the listener the process is now in the foreground.
        eventListener?.onStateChanged(isConnected(), true)

        // Cancels the disconnect scheduled by onProcessStop if it has not run yet.
        handler.removeCallbacks(disconnectRunnable)

        // Sends anything queued while in the background, or posts the connect task if
        // disconnected.
        processRequestQueue()

        networkConnectivityObserver.register()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onProcessStop() {
        if (isShutdown) {
            return
        }

        logger?.onMessage("MQTT_PROCESS_STOPPED")

        stoppedAtMillis = System.currentTimeMillis()

        eventListener?.onStateChanged(isConnected(), false)

        // The disconnect is delayed rather than immediate, giving onProcessResume a chance to
        // cancel it.
        handler.postDelayed(
            disconnectRunnable,
            stopTimeoutForExitMillis
        )

        // Stops a pending connect attempt from reopening the connection while in the background.
        handler.removeCallbacks(connectRunnable)

        networkConnectivityObserver.unregister()
    }

    /**
     * Sends the run of same-type requests at the head of the queue. It does nothing on an empty
     * queue, and when disconnected it only posts connectRunnable, and only while the process is
     * RESUMED. Example: the queue [SUBSCRIBE a, SUBSCRIBE b, PUBLISH x] makes two subscribe calls
     * and stops at the publish; a later pass sees a PROCESSING head and returns.
     */
    fun processRequestQueue() {
        if (requestQueue.size == 0) {
            return
        }

        // Reading client creates the MqttAndroidClient if needed; an IllegalArgumentException from
        // it is reported as a connect error and nothing is sent.
        try {
            client.isConnected
        } catch (e: IllegalArgumentException) {
            eventListener?.onConnectError(
                client.clientId,
                e.message,
                true
            )
            return
        }

        if (!isConnected()) {
            val lifecycle = ProcessLifecycleOwner.get().lifecycle

            if (
                lifecycle.currentState
                    .isAtLeast(Lifecycle.State.RESUMED)) {
                handler.post(connectRunnable)
            }

            return

        }

        // The head has already been sent and is awaiting its callback, so sending it again would
        // duplicate it.
        if (requestQueue.peek().requestStatus != RequestStatus.QUEUED) {
            return
        }

        val requestType = requestQueue.peek().requestType

        val iterator = requestQueue.iterator()

        when (requestType) {
            // Each consecutive subscribe request gets its own client.subscribe call, because the
            // topic lists are rebuilt per request, so each callback is bound to its own
            // subscriber.
            RequestType.SUBSCRIBE -> while (iterator.hasNext()) {
                val subscriptionMap = ArrayList<String>()
                val subscriptionQosList = ArrayList<Int>()
                val request = iterator.next()

                // The first request of another type ends the run and is left for a later pass.
                if (requestType != request.requestType) {
                    break
                }

                val subscribeRequest = request as SubscribeRequest

                request.requestStatus = RequestStatus.PROCESSING

                subscribeRequest.subscriptions.forEach {
                    subscriptionMap.add(it.topic)
                    subscriptionQosList.add(it.qos)
                }

                val topics = subscriptionMap.toTypedArray()
                val qosLevels = subscriptionQosList.toIntArray()
                val subscriber = subscribeRequest.subscriber

                mqttLogger?.logEvent("SUBSCRIBE_REQUEST")
                client.subscribe(topics, qosLevels).run {
                    actionCallback = subscribeCallback(topics, this@ZMqttClient, subscriber)
                }
            }

            // Only the head publish is sent per pass, at QoS 0 and without retain.
            RequestType.PUBLISH -> {

                val request = requestQueue.peek()

                val publishRequest = request as MqttPublishRequest

                request.requestStatus = RequestStatus.PROCESSING

                val topic = publishRequest.topic
                val message = publishRequest.message

                mqttLogger?.logEvent("PUBLISH_REQUEST")
                client.publish(topic, message.toByteArray(Charsets.UTF_8), 0, false)
                    .run {
                        actionCallback = publishCallback(this@ZMqttClient, topic)
                    }
            }

            // All consecutive unsubscribe requests are merged into one client.unsubscribe call
            // with their combined topics.
            RequestType.UNSUBSCRIBE -> {

                    val topicsList = ArrayList<String>()

                    while (iterator.hasNext()) {
                        val request = iterator.next()

                        if (requestType != request.requestType) {
                            break
                        }

                        val unsubscribeRequest = request as UnsubscribeRequest

                        request.requestStatus = RequestStatus.PROCESSING

                        topicsList.addAll(unsubscribeRequest.topics)
                    }

                    val topics = topicsList.toTypedArray()

                    mqttLogger?.logEvent("UNSUBSCRIBE_REQUEST")
                    client.unsubscribe(topics).run {
                        actionCallback = unsubscribeCallback(topics, this@ZMqttClient)
                    }
                }

            else -> { }
        }
    }

    /**
     * Filters a subscribe request before queuing it. Topics already in the store only gain this
     * subscriber, and topics this subscriber already has queued are dropped. Example: S asks for
     * [a, b], where a is subscribed by another subscriber and b is new. S is registered and
     * notified for a, and only [b] is queued. If no topics are left, nothing is queued.
     */
    fun dispatchRequest(request: MqttRequest) {

        // Every dispatch turns on network monitoring, so a queue built while offline is retried
        // when a network appears.
        networkConnectivityObserver.register()

        when (request.requestType) {
            RequestType.SUBSCRIBE -> {
                val subscribeRequest = request as SubscribeRequest

                val iterator = subscribeRequest.subscriptions.iterator()

                while (iterator.hasNext()) {
                    val subscription = iterator.next()

                    val topic = subscription.topic

                    // Topic already subscribed: only register this subscriber for it
                    if (subscriptionStore.subscribersByTopic.containsKey(topic)) {
                        eventListener?.onWarning(subscription.topic)

                        subscriptionStore.registerTopic(
                            subscribeRequest.subscriber,
                            subscription.topic
                        )

                        subscribeRequest.subscriber.notifyTopicsSubscribed(
                            arrayOf(subscription.topic)
                        )

                        // Removes the topic from the request's own subscriptions list, so the
                        // request object is changed in place.
                        iterator.remove()
                        continue
                    }

                    // Drop the topic if the same subscriber already has it queued
                    val queuedRequest = requestQueue.firstOrNull { existingRequest ->
                        existingRequest.requestType == RequestType.SUBSCRIBE &&
                            (existingRequest as SubscribeRequest).subscriptions.firstOrNull { existingSubscription ->
                                existingSubscription.topic == subscription.topic &&
                                    existingRequest.subscriber == subscribeRequest.subscriber
                            } != null
                    }

                    // The duplicate check matches queued and PROCESSING requests alike.
                    if (queuedRequest != null) {
                        iterator.remove()
                    }
                }

                if (subscribeRequest.subscriptions.isNotEmpty()) {
                    enqueueRequest(request)
                }
            }

            RequestType.PUBLISH -> {
                enqueueRequest(request)
            }

            RequestType.UNSUBSCRIBE -> {
                enqueueRequest(request)
            }

            else -> { }
        }
    }

    /**
     * Removes this subscriber's subscribe requests that are still QUEUED and marks ones already
     * sent as INVALIDATED; connectionLost drops INVALIDATED requests instead of resending them.
     * Publish and unsubscribe requests are untouched.
     */
    fun cancelPendingSubscribes(subscriber: MqttSubscriber) {
        val queueIterator = requestQueue.iterator()
        while (queueIterator.hasNext()) {
            val request = queueIterator.next()
            when (request.requestType) {
                RequestType.SUBSCRIBE -> {
                    val subscription = request as SubscribeRequest
                    if (subscription.subscriber != subscriber) {
                        continue
                    }
                    when (subscription.requestStatus) {
                        RequestStatus.QUEUED -> {
                            queueIterator.remove()
                        }

                        RequestStatus.PROCESSING -> {
                            subscription.requestStatus = RequestStatus.INVALIDATED
                        }
                        else -> { }
                    }
                }
                else -> { }
            }
        }
    }

    /**
     * Posts the disconnect at once instead of after the stop delay. The listener is told the
     * reason before being cleared, and isShutdown is set last so the lifecycle handlers ignore
     * later events.
     */
    fun shutdown(reason: String) {
        handler.post(disconnectRunnable)
        handler.removeCallbacks(connectRunnable)
        networkConnectivityObserver.unregister()

        eventListener?.onInfo(reason)
        eventListener = null
        isShutdown = true
    }

    fun disconnect(reason: String) = shutdown(reason)

    /**
     * Every added request triggers an immediate send attempt.
     */
    fun enqueueRequest(request: MqttRequest) {
        requestQueue.add(request)
        if (requestQueue.size > 0) {
            processRequestQueue()
        }
    }

    /**
     * Replaces a subscriber's topic set with the given one: pending subscribes are cancelled, new
     * topics are subscribed and dropped ones removed. Example: with {a, b} subscribed and [b, c]
     * requested, c is dispatched as a subscribe, a goes to removeTopics and b is kept.
     */
    fun diffSubscribe(
        subscriptions: ArrayList<TopicSubscription>,
        subscriber: MqttSubscriber,
        connectOptions: ConnectionSettings,
        durationMillis: Long?,
        logger: MessageListener?,
    ) {

        this.logger = logger

        // Stored only when given; onProcessResume later turns it into a remaining time.
        durationMillis?.let { subscriptionStore.thresholds?.put(subscriber, it) }

        eventListener?.onExternalRequest(
            ExternalRequestType.DIFFSUBSCRIBE,
            subscriptions.joinToString { it.topic }
        )

        // The subscribe request goes first, then only the topics that removeTopics returns are
        // unsubscribed at the broker. An empty newEntries list is never queued, because
        // dispatchRequest skips subscribe requests with no topics left.
        fun dispatchSubscriptionDiff(newEntries: ArrayList<TopicSubscription>, removeEntries: ArrayList<String>) {
            dispatchRequest(SubscribeRequest(newEntries, subscriber))

            val removed = subscriptionStore.removeTopics(
                subscriber,
                removeEntries
            )

            if (removed.isNotEmpty()) {
                dispatchRequest(UnsubscribeRequest(removed))
            }
        }

        this.connectOptions = connectOptions

        // Cancels before reading the store, so an older queued subscribe for this subscriber
        // cannot be sent after the new set.
        cancelPendingSubscribes(subscriber)

        val requestedSubscribedTopics = subscriptionStore.subscribedTopics(subscriber)

        // A subscriber with no stored topics gets the whole list, which dispatchRequest still
        // filters.
        if (requestedSubscribedTopics.isEmpty()) {
            dispatchRequest(SubscribeRequest(subscriptions, subscriber))
            return
        }

        val newEntries = ArrayList<TopicSubscription>()
        val removeEntries = ArrayList<String>()

        // Gives a set lookup for the second comparison pass.
        val newEntryTopics = subscriptions.asSequence().map { it.topic }.toSet()

        // Compare the set of subscriptions with the
        // set of newly requested subscriptions to determine difference
        subscriptions.forEach { topicSubscription: TopicSubscription ->
            if (topicSubscription.topic !in requestedSubscribedTopics)
                newEntries.add(topicSubscription)
        }

        // collect subscribed topics that are no longer requested
        requestedSubscribedTopics.forEach {
            if (it !in newEntryTopics)
                removeEntries.add(it)
        }

        dispatchSubscriptionDiff(newEntries, removeEntries)
    }

    /**
     * Queues one publish request per topic; the listener sees the topics joined with commas.
     */
    fun publish(message: String, topics: List<String>) {

        eventListener?.onExternalRequest(
            ExternalRequestType.PUBLISH,
            topics.joinToString { it }
        )

        for (topic in topics) {
            dispatchRequest(MqttPublishRequest(topic, message))
        }
    }

    @JvmOverloads
    fun subscribe(
        subscriptions: ArrayList<TopicSubscription>,
        subscriber: MqttSubscriber,
        connectOptions: ConnectionSettings,
        durationMillis: Long? = null,
        logger: MessageListener? = null
    ) {

        this.logger = logger

        durationMillis?.let { subscriptionStore.thresholds?.put(subscriber, it) }

        eventListener?.onExternalRequest(
            ExternalRequestType.SUBSCRIBE,
            subscriptions.joinToString { it.topic }
        )

        this.connectOptions = connectOptions

        // Unlike diffSubscribe, nothing is cancelled or removed here; topics are only added.
        dispatchRequest(SubscribeRequest(subscriptions, subscriber))

    }

    /**
     * Drops the threshold, cancels pending subscribes, then removes all of the subscriber's stored
     * topics; only the topics that removeTopics returns are unsubscribed and reported. A
     * subscriber with no stored topics gives an empty list, and no request is made.
     */
    fun unsubscribe(subscriber: MqttSubscriber) {

        subscriptionStore.thresholds?.remove(subscriber)

        cancelPendingSubscribes(subscriber)

        val topics =
            subscriptionStore.topicsBySubscriber[subscriber]?.toList()
                ?: emptyList()

        val removed =
            subscriptionStore.removeTopics(
                subscriber,
                topics
            )

        if (removed.isNotEmpty()) {
            eventListener?.onExternalRequest(
                ExternalRequestType.UNSUBSCRIBE,
                removed.joinToString { it }
            )

            dispatchRequest(
                UnsubscribeRequest(
                    removed
                )
            )
        }
    }

    /**
     * Watches for networks while registered; the registered flag keeps register and unregister
     * idempotent, since ConnectivityManager rejects registering the same callback twice.
     */
    inner class NetworkConnectivityObserver(val context: Context) {
        var registered: Boolean = false

        /**
         * A network callback to listen availability of network.
         */
        var networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
            // Retries the queue only when the app is at least STARTED, the client is disconnected,
            // requests are waiting and the active network reports connected; in the background it
            // unregisters instead.
            override fun onAvailable(network: Network) {
                // Handled on the main thread, where the queue and the registered flag are used.
                handler.post {
                    if (!ProcessLifecycleOwner.get().lifecycle
                        .currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        unregister()
                        return@post
                    }
                    if (!isConnected()) {
                        if (!requestQueue.isEmpty()) {
                            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val networkInfo = connectivityManager.activeNetworkInfo

                            if (null != networkInfo) {
                                if (networkInfo.isAvailable && networkInfo.isConnected) {
                                    // Because the client is disconnected here, this posts
                                    // connectRunnable if the process is resumed.
                                    processRequestQueue()
                                }
                            }
                        }
                    }
                }
            }

            // Clears the flag so register can add the callback again, but only while in the
            // foreground.
            override fun onUnavailable() {
                registered = false

                if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    register()
                }
            }
        }

        fun register() {
            if (!registered) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
                registered = true
            }
        }

        fun unregister() {
            if (registered) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(networkCallback)
                registered = false
            }
        }

    }

    /**
     * Paho callbacks: rebuilds the queue on connection loss, routes arriving messages, and drains
     * the queue once connected.
     */
    inner class MqttCallback : MqttCallbackExtended {
        /**
         * Keeps sendable requests and re-subscribes everything stored. Example: a store with S1 on
         * {a, b} and S2 on {a}, plus a sent PUBLISH x, gives a queue of PUBLISH x reset to QUEUED,
         * SUBSCRIBE [a, b] for S1 and SUBSCRIBE [a] for S2.
         */
        override fun connectionLost(cause: Throwable?) {

            eventListener?.onTopicUnsubscribed(cause?.message)

            val iterator = requestQueue.iterator()

            while (iterator.hasNext()) {
                val next = iterator.next()

                // Unsubscribe requests and cancelled INVALIDATED ones are dropped; everything else
                // goes back to QUEUED so it is sent again.
                if (next.requestType == RequestType.UNSUBSCRIBE || next.requestStatus == RequestStatus.INVALIDATED) {
                    iterator.remove()
                } else {
                    next.requestStatus = RequestStatus.QUEUED
                }
            }

            // Queue a fresh subscribe request for every topic that was subscribed before the connection dropped
            val store = subscriptionStore
            val pendingRequests: List<MqttRequest> = if (store.topicsBySubscriber.isEmpty()) {
                emptyList()
            } else {
                val requests = ArrayList<MqttRequest>()
                for ((subscriber, topics) in store.topicsBySubscriber) {
                    val subscriptions = ArrayList<TopicSubscription>(topics.size)
                    for (topic in topics) {
                        // Missing topic details fall back to QoS 0 and 0L.
                        val qos = store.topicDetails[topic]?.first ?: 0
                        val details = store.topicDetails[topic]?.second ?: 0L
                        subscriptions.add(TopicSubscription(topic, qos, details))
                    }
                    requests.add(SubscribeRequest(subscriptions, subscriber))
                }
                requests
            }

            // Added straight to the queue, bypassing dispatchRequest, so the store check cannot
            // discard them as already subscribed.
            requestQueue.addAll(pendingRequests)

            if (cleanSession) {
                subscriptionStore.reset { processRequestQueue() }
            }

            // The store is emptied after the requests are built, so later dispatchRequest calls
            // treat these topics as not yet subscribed.
            subscriptionStore.topicDetails.clear()
            subscriptionStore.subscribersByTopic.clear()
            subscriptionStore.topicsBySubscriber.clear()

            processRequestQueue()

        }

        /**
         * Expects a JSON payload with timestamp, id, type and data; missing fields become 0 or
         * empty strings through optLong and optString. Delivery to subscribers depends on
         * checkTimestamp or dispatchAllEnabled, while ListenerRegistry listeners and
         * eventListeners hear every parsed message.
         */
        override fun messageArrived(topic: String?, mqttMessage: MqttMessage?) {
            if (null == mqttMessage || null == mqttMessage.payload || null == topic) {
                return
            }

            try {
                val message = String(mqttMessage.payload, Charsets.UTF_8)
                val messageJsonObj = JSONObject(message)

                val timestamp = messageJsonObj.optLong("timestamp")
                val data = messageJsonObj.optString("data")
                val type = messageJsonObj.optString("type")
                val id = messageJsonObj.optString("id")

                val (
                    result,
                    interval
                ) = subscriptionStore
                    .checkTimestamp(
                        timestamp,
                        topic
                    )

                eventListener?.onMessageScheduled(
                    id,
                    topic,
                    timestamp,
                    result or dispatchAllEnabled,
                    interval
                )

                if (result or dispatchAllEnabled) {
                    val subscribers =
                        subscriptionStore
                            .subscribersByTopic[topic] ?: emptySet()

                    subscribers.forEach {
                        // get may return null here; onRequestComplete is still called in that
                        // case.
                        val subscriber = it.get()

                        // Payload subscribers get the data with its topic; other subscribers get
                        // the type and data.
                        if (subscriber is PayloadSubscriber) {
                            subscriber.onPayload(data, topic)
                        } else
                            subscriber?.handleMessage(type, data)

                        eventListener?.onRequestComplete(
                            subscriber,
                            topic
                        )
                    }
                }

                for (listener in ListenerRegistry.listeners) {
                    listener.onEvent()
                }

                // Event listeners get the whole message (type and data) with its topic.
                for (listener in eventListeners) {
                    listener.onMessageReceived(message, topic)
                }

            } catch (e: Exception) {
                // Malformed payloads are dropped
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {}

        /**
         * Runs for first connects and reconnects alike; queued requests are sent and backoffMillis
         * is reset to 0.
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            mqttLogger?.logWithParams(
                "CONNECT_REQUEST",
                hashMapOf("SERVER_URI" to config.serverUri())
            )
            eventListener?.onForegroundChanged(reconnect)

            processRequestQueue()
            backoffMillis = 0
        }
    }
}
