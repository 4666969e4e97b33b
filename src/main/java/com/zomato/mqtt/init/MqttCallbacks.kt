package com.zomato.mqtt.init

import android.database.sqlite.SQLiteDatabaseLockedException

/**
 * What the MQTT kit needs from the host app: performance traces, error logging, and whether to
 * keep the connection alive with alarm-based pings.
 */
interface MqttCallbacks {
    fun startTrace(traceName: String)
    fun stopTrace(traceName: String, attributes: HashMap<String, String>?)
    fun logPingError(ex: Throwable?)
    fun isAlarmPingSenderEnabled(): Boolean
    fun logException(ex: SQLiteDatabaseLockedException)
}
