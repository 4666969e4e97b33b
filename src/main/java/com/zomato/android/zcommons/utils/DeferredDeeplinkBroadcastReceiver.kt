/*
 * Relays a local broadcast to a callback for as long as a lifecycle owner lives. Construction adds
 * this object as the owner's observer. ON_CREATE registers it with LocalBroadcastManager for the
 * "deferred-deeplink-local-broadcast" action, and ON_DESTROY unregisters it. Each delivered intent
 * then calls the supplied interaction.
 */
package com.zomato.android.zcommons.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DeferredDeeplinkBroadcastReceiver(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val interaction: DeeplinkInteraction
    ): BroadcastReceiver(), LifecycleObserver {

    private val localBroadcastManager: LocalBroadcastManager

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(context)
    }

    interface DeeplinkInteraction {
        fun onDeeplinkReceived()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.extras?.let {
            if(it.containsKey("deeplink_url")) {}
        }
        // Runs for every delivered intent, whatever its extras hold and even when the intent is
        // null.
        interaction.onDeeplinkReceived()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerReceiver() {
        val intentFilter = IntentFilter("deferred-deeplink-local-broadcast")
        localBroadcastManager.registerReceiver(this, intentFilter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(this)
    }


}
