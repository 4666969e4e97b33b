/*
 * Enum of four polling-source constants, with no fields or methods.
 */
package com.zomato.crystal.util

enum class PollingSource {
    MQTT_POLLING,
    MQTT_REFRESH_BTN,
    MQTT_BG_FG,
    MQTT_DEFAULT
}
