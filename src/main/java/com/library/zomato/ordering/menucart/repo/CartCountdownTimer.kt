/*
 * Counts a shared seconds counter down by one per run and rewrites the floating button's text with
 * the remaining minutes and seconds. While time remains, it posts the view data and reschedules
 * itself on the repo's timing handler every second. When the counter reaches zero, it clears the
 * floating view and emits the timing config's close action.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ResTimingConfig
import com.library.zomato.ordering.data.TimeRangeText
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlin.jvm.internal.Ref

class CartCountdownTimer(
    val remainingSeconds: Ref.IntRef,
    val timeRanges: List<TimeRangeText>?,
    val floatingData: TabFloatingViewData,
    val cartRepo: CartRepoImpl,
    val timingConfig: ResTimingConfig
) : Runnable {

    override fun run() {
        // The decrement comes before the check, so a counter that starts at 1 finishes on this
        // run.
        remainingSeconds.element--

        if (remainingSeconds.element > 0) {
            // Text of the first range whose time is still ahead, else the text of the fallback range
            val messageText = timeRanges?.firstOrNull { range ->
                range.time.let { time -> time != null && remainingSeconds.element < time }
            }?.text ?: timeRanges?.firstOrNull()?.text

            // Example: 125 seconds gives minutes 2 and seconds 5. toString does not zero-pad, so
            // the seconds text is "5".
            val minutes = remainingSeconds.element / 60
            val seconds = remainingSeconds.element % 60

            val properties = mapOf(
                "minutes" to minutes.toString(),
                "seconds" to seconds.toString()
            )

            val resultText = ListUtils2.replacePlaceholders(messageText, properties)

            (floatingData.floatingViewData as? ButtonData)?.apply{
                this.text = resultText
            }

            cartRepo.floatingViewLiveData.postValue(floatingData)
            // Rescheduling happens only in this branch, which ends the loop once the counter runs
            // out.
            cartRepo.resTimingHandler.value.postDelayed(this, 1000)
        } else {
            cartRepo.floatingViewLiveData.postValue(null)
            cartRepo.actionItemLiveData.postValue(timingConfig.closeAction)
        }
    }
}
