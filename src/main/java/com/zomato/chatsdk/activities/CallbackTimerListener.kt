/*
 * When the countdown ends, shows the activity's callback end text as the status; a null text
 * leaves the status unchanged.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView

class CallbackTimerListener(private val activity: CallbackActivity) : CircularTimerView.TimerFinishedListener {
    override fun onTimerFinished() {
        activity.callbackStatusEndText?.let {
            activity.setStatusText(it)
        }
    }

}
