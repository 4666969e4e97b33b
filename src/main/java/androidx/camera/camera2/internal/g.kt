package androidx.camera.camera2.internal

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.action.LocationFlowParams
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.zomato.android.locationkit.utils.LocationKitConfig
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.BaseGsonParser

class g(
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 is a no-op runnable.
            0 -> {
            }

            1 -> {
                val appIds: HashSet<String> = HashSet()
                var events: Set<AccessTokenAppIdPair>? = null
                // Calls are skipped while the crash shield has disabled the class. Throwables go
                // to the shield instead of crashing.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.f::class.java)) {
                    try {
                        events = com.facebook.appevents.f.c.d()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.f::class.java)
                    }
                }
                // If the shield blocked the call or it threw, events stays null and this throws
                // NullPointerException.
                for (pair in events!!) {
                    appIds.add(pair.applicationId)
                }
                // The set removes duplicate app ids, so settings load at most once per app id,
                // with force set to true.
                for (appId in appIds) {
                    FetchedAppSettingsManager.f(appId, true)
                }
            }

            2 -> {
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.e::class.java)) {
                    try {
                        com.facebook.appevents.iap.e.a.a()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.iap.e::class.java)
                    }
                }
            }

            3 -> {
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                    try {
                        val lock = com.facebook.appevents.suggestedevents.d::class.java
                        // Locking on the class keeps the suggested-events setup from being
                        // scheduled by two threads at once.
                        synchronized(lock) {
                            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(lock)) {
                                try {
                                    com.facebook.g.c().execute(com.facebook.appevents.iap.b(1))
                                } catch (e: Throwable) {
                                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, lock)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, ModelManager::class.java)
                    }
                }
            }

            else -> {
                // The null key uses the default parser. The named parser is chosen only once the
                // location kit and its communicator are initialised.
                var gsonKey: String? = null
                if (LocationKitConfig.instance != null) {
                    // Fails fast with the standard lateinit message if the communicator was never
                    // set.
                    if (com.library.zomato.commonskit.communicator == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property communicator has not been initialized"
                        )
                    }
                    gsonKey = "Zomato"
                }
                val gson: Gson = BaseGsonParser.getGson(gsonKey)
                // Serialises with the explicit map type, so null values and the generic type are
                // written consistently for later reads.
                val json: String = gson.toJson(
                    FlowSpecificLocationManager.cachedFlowParams,
                    object : TypeToken<HashMap<String, LocationFlowParams?>>() {}.type
                )
                BasePreferencesManager.putString("cached_flow_specific_params", json)
            }
        }
    }
}
