/*
 * Forwards unread chat counts from local broadcasts to an InteractionListener, with registration
 * bound to a lifecycle owner. The init block adds this object as an observer, so the receiver
 * registers for the zomato_chat_broadcast_count action on ON_CREATE and unregisters on ON_DESTROY.
 * Each received broadcast is passed straight to onChatCountChanged.
 */
package com.application.zomato.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ChatBroadcastReceiver(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    val interaction: InteractionListener
) : BroadcastReceiver(), LifecycleObserver {

    val localBroadcastManager: LocalBroadcastManager =
        LocalBroadcastManager.getInstance(context)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing chat_count extra is reported as a count of 0.
        interaction.onChatCountChanged(intent?.getIntExtra("chat_count", 0) ?: 0)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerReceiver() {
        localBroadcastManager.registerReceiver(
            this,
            IntentFilter("zomato_chat_broadcast_count")
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(this)
    }

    interface InteractionListener {
        fun onChatCountChanged(unreadMessagesCount: Int)
    }
}
