package com.application.zomato.ordertracking

import com.application.zomato.app.AppInitializer
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.mqtt.MqttConfig
import com.zomato.mqtt.MqttEventCallback
import com.library.zomato.commonskit.communicator

/**
 * MQTT config for order tracking. The server URI is read from the app's communicator.
 */
object OrderTrackingMqttConfig : MqttConfig {
  /**
   * Throws a ClassCastException if the communicator is not an AppInitializer.
   */
  override fun getServerUri() = (communicator as AppInitializer).getMqttServerUri()

  /**
   * With no stored app id the client id becomes just the prefix.
   */
  override fun getClientId() = "crystal-${BasePreferencesManager.fetchStringFromPrefs("app_id", "")}"

  override fun getEventCallback(): MqttEventCallback? = null

  override fun isLoggingEnabled() = false

  override fun reset() {}
}
