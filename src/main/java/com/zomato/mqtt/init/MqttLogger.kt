/*
 * Logging hooks for the MQTT layer: named events, throwables, events with parameters,
 * locked-database errors, and a check on whether logging is enabled.
 */
package com.zomato.mqtt.init

import android.database.sqlite.SQLiteDatabaseLockedException

import java.util.HashMap

interface MqttLogger {
    fun logEvent(event: String)
    fun logThrowable(throwable: Throwable?)
    fun logWithParams(event: String, params: HashMap<String, String>?)
    fun logDatabaseLocked(exception: SQLiteDatabaseLockedException)
    fun isLoggingEnabled(): Boolean
}
