package com.application.zomato.notification

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.molecules.ZSwitch

/**
 * Row of a notification setting: tapping its switch reports the new state to the listener.
 */
class NotificationSettingsViewHolder(
    val toggle: ZSwitch,
    val listener: Listener? = null
) : RecyclerView.ViewHolder(toggle) {

    init {
        toggle.setOnClickListener(ViewClickDispatcher(0, this, toggle))
    }

    interface Listener {
        fun onNotificationToggled(isChecked: Boolean)
    }
}
