/*
 * Listens for real-time config updates on the helper's remote config instance and logs each
 * outcome to Jumbo under the same event name the helper uses for fetches. onUpdate sends the names
 * of the changed keys as one comma-joined string, and onError sends the exception message and its
 * code.
 */
package com.zomato.feature

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

class RemoteConfigUpdateListener(val helper: FirebaseRemoteConfigHelper): ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {

        helper.remoteConfig.a()
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
        builder.var1 = "FIREBASE_HELPER_DYNAMIC_UPDATE_SUCCESS"
        builder.var2 = configUpdate.updatedKeys.joinToString(",")
        Jumbo.sendEvent(builder.build())
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
        builder.var1 = "FIREBASE_HELPER_DYNAMIC_UPDATE_FAILURE"
        // An exception without a message is logged as an empty string rather than null.
        builder.var2 = error.message ?: ""
        builder.var3 = error.code.toString()
        Jumbo.sendEvent(builder.build())
    }
}
