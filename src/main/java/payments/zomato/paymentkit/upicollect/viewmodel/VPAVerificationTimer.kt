/*
 * Counts down in one-second steps. On each tick it writes the remaining time as minutes:seconds
 * into the shared timeText holder and into the view model's masked account text.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class VPAVerificationTimer(val timeText: Ref.ObjectRef<String>, val viewModel: VPAVerificationActivityViewModel,
                           val accountNumber: String, val tickCounter: Ref.IntRef, millisInFuture: Long):
    CountDownTimer(millisInFuture, 1000){


    override fun onTick(millisUntilFinished: Long) {
        // For 125000 ms left, minutes is 2 and seconds is 125 minus 120, giving 2:05.
        timeText.element = String.format(
            "%d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        // Puts the remaining time in place of the "XXXXX" placeholder
        viewModel.maskedAccountNumber.value = accountNumber.replace("XXXXX", timeText.element)
        // Pre-increments the shared counter, so the first tick posts 1.
        viewModel.tickCount.value = ++tickCounter.element
    }


    override fun onFinish() {

    }
}
