/*
 * A countdown that ticks every 100 ms, writing the remaining milliseconds into the holder's
 * progress bar and recording the projected end time on the snippet's leftTimer. When it finishes,
 * it tells the listener the timer-end action, then cancels and clears the holder's countDownTimer
 * slot.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.os.Build
import android.os.CountDownTimer
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View

class SnippetType37Timer(
    private val snippetData: ImageTextSnippetDataType37,
    private val holder: RichCardViewHolder,
    private val listener: ImageTextSnippetType37View.Interaction?,
    countDownInMillis: Long,
) : CountDownTimer(countDownInMillis, 100L) {
    override fun onFinish() {
        listener?.onSnippetType37TimerEnd(snippetData.leftTimer?.timerEndText?.timerEndAction)
        // Clearing the slot after cancel means the holder no longer keeps a reference to the
        // finished timer.
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        // Stores the wall-clock end time: 3000 ms left at time T gives T + 3000.
        snippetData.leftTimer?.lastCurrentTime = System.currentTimeMillis() + millisUntilFinished
        // Progress is the remaining milliseconds, so the bar's max must also be in milliseconds.
        // The animated setProgress overload only exists from API 24.
        val progress = millisUntilFinished.toInt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress(progress, true)
        } else {
            holder.progressBar.progress = progress
        }
    }
}
