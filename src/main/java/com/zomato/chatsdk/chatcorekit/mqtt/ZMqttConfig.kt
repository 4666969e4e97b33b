/*
 * Answers ZMqttClient's configuration queries by reading ChatCoreState on every call, so a config
 * built by MqttClientHolder reflects the latest MQTT init data; it always reports enabled.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.mqtt.MqttConfig2
import com.zomato.mqtt.MqttOptions

class ZMqttConfig : MqttConfig2 {
    override fun getServerUri(): String {
        with(ChatCoreState) {
            return getMqttInitData().mqttServerUri
        }
    }

    override fun getClientId(): String {
        with(ChatCoreState) {
            return getMqttInitData().mqttClientId
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }

    // Built only when a presence topic is configured
    override fun getMqttOptions(): MqttOptions? {
        with(ChatCoreState) {
            // Returns null if mqttInitData or any link down to the topic is null; otherwise the
            // topic and getPresenceMessage(false) go into MqttOptions.
            return mqttInitData?.mqttPresenceConfig?.topicConfig?.topic?.let {
                with(getPresenceMessage(false)) {
                    MqttOptions(
                        it,
                        this,
                        1,
                        true
                    )
                }
            }
        }
    }

    /**
     * No setup is needed, since this class keeps no state of its own.
     */
    override fun initialize() {}
}
