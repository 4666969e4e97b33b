/*
 * Counts down in one-second ticks and writes the remaining time into the snippet's timer tag text.
 * When time runs out, it switches the snippet to the state named by the timer's end action.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import android.os.CountDownTimer
import android.view.View
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import java.text.DecimalFormat
import java.text.NumberFormat

class InfoRailType8CountDownTimer : CountDownTimer {
    val snippet: InfoRailType8View

    /**
     * timerMillis is the total countdown length; the second super argument makes onTick fire every
     * 1000 ms.
     */
    constructor(InforRailType8View: InfoRailType8View, timerData: TimerData, timerMillis: Long) : super(timerMillis, 1000) {
        this.snippet = InforRailType8View
        this.timerData = timerData
    }

    val timerData: TimerData

    override fun onTick(millisUntilFinished: Long) {
        // Used for formatting digit to be in 2 digits only
        val twoDigitFormat: NumberFormat = DecimalFormat("00")
        val data = snippet.currentState
        val timerData = data?.timerData
        // endTime comes from the snippet's current state, not from this timer's own timerData, and
        // is in seconds. When it is missing the threshold is 0, so every tick updates the tag.
        val endingTime: Long = timerData?.endTime ?: 0
        val millisUntilFinishedLong = millisUntilFinished
        // The tag is only refreshed while the remaining time has not dropped below the end time
        if (millisUntilFinishedLong >= endingTime * 1000) {
            this.timerData.lastCurrentTime = millisUntilFinishedLong

            // For 3,725,000 ms left this gives hour 1, minute 2 and second 5, shown as 01:02:05.
            // For 125,000 ms the hour is 0, so the tag shows 02:05.
            val hour = millisUntilFinishedLong / (3600 * 1000) % 24
            val minute = millisUntilFinishedLong / (60 * 1000) % 60
            val second = millisUntilFinishedLong / 1000 % 60

            if (hour > 0) {
                val timeline = twoDigitFormat.format(hour) + ":" + twoDigitFormat.format(minute) + ":" + twoDigitFormat.format(second)
                // Only the snippet's TIME_REPLACE marker is replaced, and its case must match
                // exactly.
                snippet.timerTag.text.setText(this.timerData.tagText?.text?.replace(snippet.TIME_REPLACE, timeline, false))
                snippet.timerTag.visibility = View.VISIBLE
            } else {
                val timeline = twoDigitFormat.format(minute) + ":" + twoDigitFormat.format(second)
                snippet.timerTag.text.setText(this.timerData.tagText?.text?.replace(snippet.TIME_REPLACE, timeline, false))
                snippet.timerTag.visibility = View.VISIBLE
            }
        }
    }

    override fun onFinish() {
        // Cancels whichever timer the snippet currently holds.
        val timerDisposable = snippet.countDownTimer
        timerDisposable?.cancel()
        val updatedStateTimerResponse = timerData.timerEndText
        // The end action may carry the state the snippet switches to
        val updatedStateString = updatedStateTimerResponse?.timerEndAction?.let { actionItemData ->
            if (actionItemData.actionType.equals("update_snippet_state_status", ignoreCase = false))
                (actionItemData.actionData as? SnippetStateStatusData)?.state
            else null
        }
        // The new state name is written onto the snippet's data, and the whole object is passed
        // back through setData.
        updatedStateString?.let {
            val inforRailType8Data = snippet.data
            inforRailType8Data?.currentState = updatedStateString
            snippet.setData(inforRailType8Data)
        }
    }

}
