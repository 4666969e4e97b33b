/*
 * Counts a resend cooldown down one second per run, updating the resend button and the view
 * model's per-type state. The seconds counter lives in a shared Ref.IntRef, so the same value
 * persists between runs. At zero or below, it cancels the timer and re-enables the button. Because
 * it sets LiveData.value directly, run() must execute on the main thread.
 */
package com.application.zomato.phoneverification.viewmodel

import androidx.lifecycle.MutableLiveData
import com.application.zomato.phoneverification.helper.SmsTxtBtnStateData
import com.zomato.commons.helpers.ResourceUtils
import java.util.Timer
import kotlin.jvm.internal.Ref

class OtpCountdownTask(
    private val seconds: Ref.IntRef,
    private val timer: Timer,
    private val viewModel: OTPVerificationViewModel,
    private val verifyType: String,
    private val buttonEnabledState: MutableLiveData<Boolean>,
    private val buttonNameState: MutableLiveData<String>,
    private val finishedTextRes: Int,
    private val countdownTextRes: Int,
) : Runnable {

    // One countdown tick: re-enables the button once the remaining seconds reach zero
    override fun run() {
        // The counter drops before it is checked, so a counter starting at 30 shows 29 on the
        // first tick.
        seconds.element--
        if (seconds.element <= 0) {
            // Cancelling stops further ticks, so the counter never goes below the last value
            // shown.
            timer.cancel()
            viewModel.typeEnabledMap.put(verifyType, true)
            buttonEnabledState.value = true
            buttonNameState.value = ResourceUtils.getString(finishedTextRes)
            // This is skipped when resendCountsLiveData holds no map yet; here it usually stores
            // 0.
            viewModel.resendCountsLiveData.value?.put(verifyType, seconds.element)
            if (verifyType == "sms") {
                viewModel.smsBtnStateLiveData.value = SmsTxtBtnStateData(true, seconds.element)
            }
        } else {
            buttonEnabledState.value = false
            // With 12 seconds left, the label is countdownTextRes formatted with "12".
            buttonNameState.value = ResourceUtils.getFormattedString(countdownTextRes, seconds.element.toString())
            viewModel.resendCountsLiveData.value?.put(verifyType, seconds.element)
            if (verifyType == "sms") {
                viewModel.smsBtnStateLiveData.value = SmsTxtBtnStateData(false, seconds.element)
            }
        }
    }
}
