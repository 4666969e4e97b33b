package com.zomato.notifications.receivers.pushreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Tells [listener] whenever the unread notification count may have changed (a notification was
 * opened), for as long as [owner] lives; it unregisters itself when the owner is destroyed.
 */
class PushReceiver(
    context: Context,
    owner: LifecycleOwner,
    private val listener: UnreadCountListener
) : BroadcastReceiver(), DefaultLifecycleObserver {

    private val broadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)

    init {
        broadcastManager.registerReceiver(this, IntentFilter(ACTION_NOTIFICATION_COUNT))
        owner.lifecycle.addObserver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        listener.onUnreadCountUpdated()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        broadcastManager.unregisterReceiver(this)
        owner.lifecycle.removeObserver(this)
    }

    interface UnreadCountListener {
        fun onUnreadCountUpdated()
    }

    companion object {
        const val ACTION_NOTIFICATION_COUNT = "intent-filter-notification-count"
    }
}
