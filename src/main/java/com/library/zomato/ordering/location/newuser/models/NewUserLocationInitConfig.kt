/*
 * Holds the settings a new-user location screen starts from: search source, a resource id,
 * starting coordinates, a nested change-location setting and optional forced entity text and
 * location type. It is Serializable, so it can be passed whole, and it fixes its session id once,
 * at construction.
 */
package com.library.zomato.ordering.location.newuser.models

import android.text.TextUtils
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import java.io.Serializable

data class NewUserLocationInitConfig @JvmOverloads constructor(val source: LocationSearchSource, val resId : Int,
                         val initialLat: Double,
                         val initialLng: Double,
                         val changeLocationConfig: ChangeLocationConfig,
                         val forceEntityName: String? = null,
                         val forceEntityTitle: String? = null,
                         val forceEntitySubtitle: String? = null,
                         val locationType: String? = null,
                         private val _sessionId: String? = null) : Serializable{
    // Falls back to the shared location session id, starting a new session if none exists yet
    val sessionId : String =
            if (!TextUtils.isEmpty(_sessionId)) {
                // The `!!` cannot throw, because isEmpty returned false, which rules out null.
                _sessionId!!
            } else {
                if (TextUtils.isEmpty(LocationSessionHandler.sessionId)) {
                    // The id is read only after newSessionId runs, so a null or empty shared id is
                    // replaced before it is stored.
                    LocationSessionHandler.newSessionId()
                    LocationSessionHandler.sessionId
                } else {
                    LocationSessionHandler.sessionId
                }
            }
    /**
     * This type must be Serializable because the outer class holds it as a field. Source has no
     * default, so every caller must pass it.
     */
    data class ChangeLocationConfig @JvmOverloads constructor(
        val resId: Int? = null,
        val source: LocationSearchSource,
        val forceEntityName: String? = null) : Serializable
}
