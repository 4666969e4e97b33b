/*
 * Holds shared helpers for tap tracking and a Gson reflection Type for ConcurrentHashMap<String,
 * Array<String>>.
 */
package com.library.zomato.ordering.zomatoAwards

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import java.lang.reflect.Type
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object ZomatoAwardsHelper {


    /**
     * Sends the "tap" event to UIKitTrackingDispatcher, with the optional selected-option map.
     */
    fun trackTap(clickTrackable : ClickTrackable?, optionSelectedData : Map<String,Any>? = null) {
         UIKitTrackingDispatcher.dispatchAllTrackingData(clickTrackable, "tap", optionSelectedData, null, null)
    }

    /**
     * Built once, on first access. The anonymous TypeToken subclass keeps the generic arguments
     * available to Gson.
     */
    val type : Type by lazy {
         object : TypeToken<ConcurrentHashMap<String, Array<String>>>() {}.type
    }

}
