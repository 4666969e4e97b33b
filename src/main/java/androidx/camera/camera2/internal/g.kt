/*
 * Serializes the cached flow-specific location parameters to JSON and saves them in preferences,
 * for any `kind` other than 0. Kind 0 returns without doing anything.
 */
package androidx.camera.camera2.internal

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
            0 -> {
            }

            else -> {
                // The Gson key stays null unless the location kit config exists. In that case the
                // communicator must already be set, or the run throws before anything is written.
                var gsonKey: String? = null
                if (LocationKitConfig.instance != null) {
                    if (com.library.zomato.commonskit.communicator == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property communicator has not been initialized"
                        )
                    }
                    gsonKey = "Zomato"
                }
                val gson: Gson = BaseGsonParser.getGson(gsonKey)
                // The explicit `TypeToken` gives Gson the full generic map type, so that values
                // are serialized as `LocationFlowParams`.
                val json: String = gson.toJson(
                    FlowSpecificLocationManager.cachedFlowParams,
                    object : TypeToken<HashMap<String, LocationFlowParams?>>() {}.type
                )
                BasePreferencesManager.putString("cached_flow_specific_params", json)
            }
        }
    }
}
