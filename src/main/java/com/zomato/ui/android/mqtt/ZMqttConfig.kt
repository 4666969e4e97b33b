/*
 * Supplies MQTT settings. The client id is "aerobar-" followed by the stored app_id, which
 * defaults to "". isEnabled always returns false, getOptions returns null and initialize does
 * nothing. The server URI is read from the communicator.
 */
package com.zomato.ui.android.mqtt

import com.application.zomato.app.AppInitializer
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.mqtt.MqttConfig2
import com.zomato.mqtt.MqttOptions
import com.library.zomato.commonskit.communicator as commonsKitCommunicator

class ZMqttConfig : MqttConfig2 {
    override fun getClientId(): String {
        return "aerobar-" + BasePreferencesManager.getString("app_id", "")
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun getServerUri(): String {
        // Throws UninitializedPropertyAccessException when the communicator is null, so this must
        // be called only after it is set. A null URI becomes "".
        val communicator = (commonsKitCommunicator as Any?) ?: throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        return (communicator as AppInitializer).getMqttServerUri() ?: ""
    }

    override fun getOptions(): MqttOptions? {
        return null
    }

    override fun initialize() {
    }
}
