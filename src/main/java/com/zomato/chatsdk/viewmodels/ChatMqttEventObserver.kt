package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.Observer
import com.zomato.chatsdk.chatcorekit.mqtt.ZMqttEvent
import com.zomato.commons.events.EventMessage

/**
 * The view model's listener on the event bus for chat MQTT events: the client's connect and
 * disconnect events move the connected/disconnected state; every other event is ignored.
 */
class ChatMqttEventObserver(private val vm: ChatSDKMainActivityVM) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when ((value as? EventMessage)?.payload) {
            is ZMqttEvent.ConnectSuccess -> vm.onMessagingConnected()
            is ZMqttEvent.ConnectionFailure, is ZMqttEvent.OnDisconnectSuccess -> vm.onMessagingDisconnected()
            else -> {}
        }
    }
}
