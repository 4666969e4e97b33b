/*
 * Holds a target and a long value, and when run picks one of two actions by kind. Kind 0 cancels a
 * pending focus/metering request, and any other kind pushes a server timestamp into a countdown
 * view.
 */
package androidx.camera.camera2.internal

import com.application.zomato.newRestaurant.ServerTimeProvider
import com.application.zomato.nitro.home.timer.CountDownTimerView

// Runs one of several captured actions with a long value, chosen by kind.
class t1(
    @JvmField val target: Any?,
    @JvmField val value: Long,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val control = target as FocusMeteringControl
                // Cancels only while the captured value still equals the control's current
                // counter, so a run holding an older counter value does nothing.
                if (value == control.mFocusTimeoutCounter) {
                    control.cancelFocusAndMeteringWithoutAsyncResult()
                }
            }
            else -> {
                val countDownTimerView = target as CountDownTimerView
                val serverCurrentTimeStamp = value
                countDownTimerView.setCurrentTime(serverCurrentTimeStamp)
                // This reads currentTime after the setter; for example, endTime 1000 and
                // currentTime 1000 gives 0, so the view stops observing server time.
                if (countDownTimerView.endTime - countDownTimerView.currentTime <= 0L) {
                    ServerTimeProvider.getInstance().deleteObserver(countDownTimerView)
                }
            }
        }
    }
}
