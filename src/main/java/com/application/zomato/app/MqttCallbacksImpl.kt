/*
 * Connects the MQTT library's hooks to app services. Trace starts and stops go to TraceManager,
 * and locked-database exceptions go to ExceptionLogger. The alarm ping sender switch is read from
 * the feature flags given at construction.
 */
package com.application.zomato.app

import android.database.sqlite.SQLiteDatabaseLockedException
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.perftrack.TraceManager
import com.zomato.mqtt.init.MqttCallbacks

class MqttCallbacksImpl(val zomatoFeatures: AppFeatureFlags) : MqttCallbacks {
    override fun startTrace(traceName: String) {
        TraceManager.startTrace(traceName)
    }

    override fun stopTrace(traceName: String, attributes: HashMap<String, String>?) {
        TraceManager.stopTraceWithAttributes(traceName, attributes)
    }

    /**
     * Ping errors are dropped.
     */
    override fun logPingError(ex: Throwable?) {
    }

    override fun isAlarmPingSenderEnabled(): Boolean {
        return zomatoFeatures.isMqttAlarmPingSenderV2Enabled
    }

    override fun logException(ex: SQLiteDatabaseLockedException) {
        ExceptionLogger.logException(ex)
    }
}
