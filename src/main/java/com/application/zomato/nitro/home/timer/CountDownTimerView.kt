/*
 * Counts down to a server-given end time by comparing it with a server-corrected clock. setData
 * sets the end time in milliseconds and a starting current time. updateDisplay then draws the
 * remaining time and subscribes to ServerTimeProvider ticks. Each tick posts setCurrentTime to the
 * UI thread, which redraws. Attaching to a window subscribes only while time remains, detaching
 * always unsubscribes, and the observing flag stops updateDisplay from subscribing twice.
 */
package com.application.zomato.nitro.home.timer

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.newRestaurant.ServerTimeProvider
import com.application.zomato.nitro.home.data.timer.TimerConfig
import com.zomato.commons.helpers.ResourceUtils
import java.util.Observable
import java.util.Observer

class CountDownTimerView : TimerLayout, Observer {

    var endTime: Long = 0
    /**
     * The renamed JVM setter avoids a clash with setCurrentTime below, which also redraws; a plain
     * assignment does not redraw.
     */
    @set:JvmName("setCurrentTimeValue")
    var currentTime: Long = 0

    private var observing: Boolean = false

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Shows the time left until endTime and starts observing the server time
     * while the view is attached and time is left
     */
    fun updateDisplay() {
        // Example: endTime 90000 and currentTime 30000 leave 60000 ms, shown as 1 minute 0
        // seconds; an end time already passed is clamped to 0.
        var t = endTime - currentTime
        if (t < 0) {
            t = 0L
        }
        setTime(t)
        // Once time runs out no new subscription is made, but an existing one stays until the view
        // is detached.
        if (!observing && isAttachedToWindow && endTime - currentTime > 0) {
            ServerTimeProvider.getInstance().addObserver(this)
            observing = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Setting observing here stops later updateDisplay calls from adding this view as an
        // observer again.
        if (endTime - currentTime > 0) {
            ServerTimeProvider.getInstance().addObserver(this)
            observing = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Always unsubscribes, so a detached view receives no further ticks until it is attached
        // again.
        ServerTimeProvider.getInstance().deleteObserver(this)
        observing = false
    }

    fun setCurrentTime(currentTime: Long) {
        this.currentTime = currentTime
        updateDisplay()
    }

    fun setData(data: CountDownData?) {
        if (data == null) return

        // seconds is an absolute end time in seconds; for example, 120 becomes 120000 ms.
        endTime = data.seconds * 1000
        // Starts from the device clock plus the server offset, so the first draw matches server
        // time before any tick arrives.
        currentTime = (System.currentTimeMillis() + ServerTimeProvider.getInstance()
            .getServerTimeOffset())

        setDigitColor(data.digitColor)
        setDigitBgColor(data.digitBgColor)

        val hrTextStub = data.hrText
        val minTextStub = data.minText
        val secTextStub = data.secText

        seconds?.setSubtext(secTextStub)
        minutes?.setSubtext(minTextStub)
        hours?.setSubtext(hrTextStub)

        updateDisplay()
    }

    /**
     * Called by ServerTimeProvider on each time tick; updates the current time
     * on the UI thread
     */
    override fun update(o: Observable?, arg: Any?) {
        // Ignores notifications from any other Observable and any argument that is not a tick
        // event.
        if (o == ServerTimeProvider.getInstance()) {
            if (arg is ServerTimeProvider.TimeTickEvent) {
                val currentTime = arg.timestamp
                // The timestamp is captured now but applied in a posted task on the UI thread,
                // where redrawing the view is allowed.
                post { setCurrentTime(currentTime) }
            }
        }
    }

    /**
     * CountDownData class to store the timer data that is sent from the server
     */
    class CountDownData {
        val seconds: Long // End time in seconds
        val digitColor: Int
        val digitBgColor: Int
        val hrText: String
        val minText: String
        val secText: String

        constructor(
            seconds: Long, digitColor: Int, digitBgColor: Int,
            hrText: String,
            minText: String,
            secText: String
        ) {
            this.seconds = seconds
            this.digitColor = digitColor
            this.digitBgColor = digitBgColor

            this.hrText = hrText
            this.minText = minText
            this.secText = secText
        }

        /**
         * Parses both color strings with ResourceUtils.parseColor and passes endTime through
         * unchanged, still in seconds.
         */
        constructor(timerConfig: TimerConfig) : this(
            timerConfig.endTime, ResourceUtils.parseColor(timerConfig.digitTextColor),
            ResourceUtils.parseColor(timerConfig.digitBgColor),
            timerConfig.hrText,
            timerConfig.minText,
            timerConfig.secText
        )
    }

    /**
     * CountDownCallBack to handle callbacks to the implementer of the timer
     */
    interface CountDownCallback {
        fun onFinish()
    }

    fun setCountDownCallback(countDownCallback: CountDownCallback?) {}

    companion object {
        private val DEFAULT_VALUE = 0
    }
}
