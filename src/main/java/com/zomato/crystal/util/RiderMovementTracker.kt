/*
 * Watches a view model's rider location stream and a repeating background timer across the owner's
 * lifecycle, and reports movement statistics as analytics events. Each location emission updates
 * running averages of ping interval and distance and appends to riderPings. onStart schedules a
 * Timer that counts ticks while the bottom sheet is collapsed. onStop cancels it, records the
 * started interval, sends one summary event and clears the lists. lastModifiedList is shared by
 * the observer and timer threads.
 */
package com.zomato.crystal.util

import com.zomato.commons.ZLatLng
import com.zomato.commons.common.LambdaObserver
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.viewmodel.CrystalFragmentV2VM
import com.zomato.ui.lib.data.map.Coordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import java.util.ConcurrentModificationException
import java.util.Timer
import java.util.TimerTask
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class RiderMovementTracker(
    var viewModel: CrystalFragmentV2VM?,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    /**
     * Reset to null in onStop, so the first ping after a restart is not compared with one from
     * before the stop.
     */
    private var lastLatLng: ZLatLng? = null
    private var lastPingTime: Long? = null
    private var averageInterval: Double? = null
    private var averageDistance: Double? = null
    /**
     * The counters and averages are never reset, so the ratios sent in onStop cover every
     * start-stop cycle since construction.
     */
    private var pingCount: Int = 0
    private var timerTickCount: Int = 0
    private var activeTimerTickCount: Int = 0
    private var pingTimer: Timer? = null
    private var paused: Boolean = true
    /**
     * Names the list appended to most recently and when, and is attached to events as context.
     */
    private var lastModifiedList: LastModifiedListDTO? = null
    private var trackingStartTime: Long? = null
    private val riderPings = mutableListOf<RiderPingTrackingDTO>()
    private val timerPings = mutableListOf<TimerPingTrackingDTO>()
    private val startStopIntervals = mutableListOf<StartStopIntervalTrackingDTO>()

    init {
        // Registering here lets the annotated onStart, onStop and onDestroy receive events.
        lifecycleOwner.lifecycle.addObserver(this)
        (viewModel?.mapPaddingLiveData as? LiveData<ZLatLng>)?.observe(lifecycleOwner, LambdaObserver<ZLatLng> { newZLatLng: ZLatLng ->
            val orderId = viewModel?.getOrderId()
            val mapTitle = viewModel?.getMapTitle()
            val lat = newZLatLng.latitude
            val lng = newZLatLng.longitude
            val checkpoint = TrackingHelper.CrystalCheckpoint.RIDER_MOVEMENT_TRACKER
            // Serialized before this ping updates it, so the event carries the previous
            // modification.
            val lastModifiedListJson = OrderTrackingSDK.getClientHandler().toJson(lastModifiedList)
            val timeStamp = System.currentTimeMillis()
            OrderTrackingSDK.getClientHandler().trackEvent(
                "CrystalPingJourneyEvent",
                orderId,
                mapTitle,
                null,
                lat.toString(),
                lng.toString(),
                checkpoint.name,
                lastModifiedListJson,
                timeStamp.toString()
            )

            // Running average of the time between pings
            lastPingTime?.let { lastPingTime ->
                val pingInterval = System.currentTimeMillis() - lastPingTime
                // Weights the old average by pingCount. Example: the second ping is 4000 ms after
                // the first, giving an average of 4000. The third is 6000 ms later with pingCount
                // 2, giving (8000+6000)/3 ≈ 4666.67.
                averageInterval = averageInterval?.let { (it * pingCount + pingInterval) / (pingCount + 1) } ?: pingInterval.toDouble()
                this@RiderMovementTracker.lastPingTime = System.currentTimeMillis()
            } ?: run {
                lastPingTime = System.currentTimeMillis()
            }

            // Running average of the distance between consecutive pings (spherical law of cosines)
            lastLatLng?.let {
                val oldLat = it.latitude
                val newLat = newZLatLng.latitude
                val lngDiff = it.longitude - newZLatLng.longitude
                // The acos argument is clamped to [-1, 1] so rounding cannot yield NaN. The
                // central angle is converted to degrees, then multiplied by 69.09 and 1000. An
                // angle of 0.001 degrees gives 69.09.
                val dist = acos(
                    (sin(Math.toRadians(oldLat)) * sin(Math.toRadians(newLat)) +
                            cos(Math.toRadians(oldLat)) * cos(Math.toRadians(newLat)) * cos(Math.toRadians(lngDiff))).coerceIn(-1.0, 1.0)
                ) * 180.0 / Math.PI * 69.09 * 1000
                averageDistance = averageDistance?.let { (it * pingCount + dist) / (pingCount + 1) } ?: dist
            }
            lastLatLng = newZLatLng

            pingCount++
            riderPings.add(RiderPingTrackingDTO(System.currentTimeMillis(), Coordinates(newZLatLng.latitude, newZLatLng.longitude)))
            lastModifiedList = LastModifiedListDTO("riderPingList", System.currentTimeMillis())
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycleOwner.lifecycle.removeObserver(this)
        pingTimer?.cancel()
        paused = true
        pingTimer?.purge()
        pingTimer = null
        // After this, every viewModel?. call returns null and its work is skipped.
        viewModel = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        pingTimer = Timer()
        // A cancelled Timer cannot be rescheduled, so each start makes a new one. Its task runs on
        // a background thread, first after 5 s, then every 10 s.
        pingTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Ticks while the bottom sheet is expanded change nothing.
                if (viewModel?.isBottomSheetCollapsed() == true) {
                    timerTickCount++
                    val isPollingEnabled = viewModel?.isPollingEnabled() ?: false
                    if (isPollingEnabled)
                        activeTimerTickCount++
                    if (!paused) {
                        timerPings.add(TimerPingTrackingDTO(System.currentTimeMillis(), isPollingEnabled, NetworkUtils.isNetworkAvailable()))
                        lastModifiedList = LastModifiedListDTO("timerPingList", System.currentTimeMillis())
                    }
                }
            }
        }, 5000L, 10000L)

        // Set after scheduling; the first tick comes 5 s later, so it normally sees false.
        paused = false
        trackingStartTime = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        pingTimer?.cancel()
        paused = true
        trackingStartTime?.let {
            startStopIntervals.add(StartStopIntervalTrackingDTO(it, System.currentTimeMillis()))
            lastModifiedList = LastModifiedListDTO("startStopIntervalList", System.currentTimeMillis())
        }
        // Needs three counted ticks, at least 25 s collapsed. Example: 6 ticks with 3 active and 9
        // pings give "0.50" and "1.50".
        if (timerTickCount > 2) {
            try {
                val orderId = viewModel?.getOrderId() ?: ""
                val timerTickActivePercent = (activeTimerTickCount.toDouble() / timerTickCount).formatTwoDecimals()
                val pingTickAveragePercent = (pingCount.toDouble() / timerTickCount).formatTwoDecimals()
                val averageInterval = (this.averageInterval ?: 0.0).formatTwoDecimals()
                val averageDistance = (this.averageDistance ?: 0.0).formatTwoDecimals()
                // timerPings is copied because the timer thread may still be appending to it.
                val keyValues = OrderTrackingSDK.getClientHandler().toJson(
                    RiderTrackingDTO(riderPings, ArrayList(timerPings), viewModel?.getRvItems() as? List<PollDataTrackingDTO>, startStopIntervals)
                )
                OrderTrackingSDK.getClientHandler().trackEvent(
                    "riderMovementTracking",
                    orderId,
                    timerTickActivePercent,
                    pingTickAveragePercent,
                    averageInterval,
                    averageDistance,
                    keyValues
                )
            } catch (e: ConcurrentModificationException) {
                // If a list changes during serialization, this failure event replaces the summary.
                val orderId = viewModel?.getOrderId() ?: ""
                val tag = e.cause?.javaClass?.name
                val time = System.currentTimeMillis().toString()
                val extra = lastModifiedList?.let { OrderTrackingSDK.getClientHandler().toJson(it) } ?: ""
                OrderTrackingSDK.getClientHandler().trackEvent(
                    "riderTrackingFailure",
                    orderId,
                    tag,
                    time,
                    extra
                )
            }

        }
        // Runs after either outcome, so the next start collects fresh lists.
        riderPings.clear()
        timerPings.clear()
        startStopIntervals.clear()
        viewModel?.showEmptyState()
        lastLatLng = null
        lastPingTime = null
    }

    private fun Double.formatTwoDecimals() = String.format("%.2f", this)

    companion object
}
