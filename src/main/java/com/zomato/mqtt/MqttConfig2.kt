package com.zomato.mqtt

/**
 * The MQTT client's settings: the broker, the client id, whether it is on, and its last-will
 * message. Implement [getOptions] or [getMqttOptions]; the client reads the other forms.
 */
interface MqttConfig2 {

    fun getServerUri(): String

    fun getClientId(): String

    fun isEnabled(): Boolean

    fun getOptions(): MqttOptions? = getMqttOptions()

    fun getMqttOptions(): MqttOptions? = null

    fun initialize()

    fun serverUri(): String = getServerUri()

    fun clientId(): String = getClientId()

    fun prepare() = initialize()

    fun willOptions(): MqttOptions? = getOptions()

    /**
     * Whether every message goes to every subscriber of its topic, even one the client would
     * otherwise skip.
     */
    fun dispatchAllEnabled(): Boolean = false
}
