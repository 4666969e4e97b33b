/*
 * Holds app-wide request context in one object whose @JvmField fields callers assign directly;
 * Java sees them as static fields. buildAppContextualParams reads six of these values at call
 * time, and toJsonOrNull serializes that result with the shared Gson instance. clearGiftingParams
 * and clearParamsMap each reset one field, so their effect shows up in the next build.
 */
package com.library.zomato.ordering.utils

import android.app.PendingIntent
import com.google.gson.JsonParseException
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.AiBotAppContextualParams
import com.library.zomato.ordering.data.AppContextualParams
import com.library.zomato.ordering.data.SchedulingAppContextualParamsData
import com.library.zomato.ordering.gifting.GiftingContextualParamsData
import com.library.zomato.ordering.instant.InstantContextualParamsData
import com.library.zomato.ordering.orderscheduling.OrderSchedulingConstants
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.logging.ExceptionLogger

object ContextualParamsHolder {
    /**
     * Passed into the built params; clearGiftingParams drops it unless the current section id is
     * "gifting".
     */
    @JvmField
    var initModel: GiftingContextualParamsData? = null
    @JvmField
    var contextualMap: HashMap<String, Any>? = null
    @JvmField
    var paramsMap: Map<String, String>? = null
    @JvmField
    var gpsSnappingConfig: ZomatoLocation.GPSSnappingConfig? = null
    @JvmField
    var instantParams: InstantContextualParamsData? = null
    @JvmField
    var aiBotParams: AiBotAppContextualParams? = null
    /** Address (or source) the next home request is made for; set before that request. */
    @JvmField
    var addressId: String? = null
    @JvmField
    var geohash: String? = null
    /** Post body of the last e-card sheet action with its form field values. */
    @JvmField
    var apiBody: Map<String?, Any?>? = null
    /** Intent kept for the order being placed; dropped once order-status polling starts. */
    @JvmField
    var pendingIntent: PendingIntent? = null

    /**
     * The reference is fixed, but the entries can change and are shared by every caller.
     */
    @JvmField
    val cache: HashMap<String, String> = HashMap()

    @JvmStatic
    fun buildAppContextualParams(): AppContextualParams {
        // Each call makes a new scheduling object from OrderSchedulingConstants.sharedTag. The
        // other five arguments are whatever the fields hold at that moment, null included.
        return AppContextualParams(
            SchedulingAppContextualParamsData(OrderSchedulingConstants.sharedTag),
            initModel,
            contextualMap,
            instantParams,
            paramsMap,
            aiBotParams
        )
    }

    @JvmStatic
    fun toJsonOrNull(): String? {
        // Only JsonParseException is caught, logged and turned into null; any other exception
        // reaches the caller.
        return try {
            CommonsKitHelper.getGson2().toJson(buildAppContextualParams())
        } catch (e: JsonParseException) {
            ExceptionLogger.logException(e)
            null
        }
    }

    @JvmStatic
    fun clearGiftingParams(currentGiftingSectionId: String?) {
        // A null id also differs from "gifting" and clears the model; only the exact string
        // "gifting" keeps it.
        if (currentGiftingSectionId != "gifting") {
            initModel = null
        }
    }

    @JvmStatic
    fun clearParamsMap() {
        paramsMap = null
    }
}
