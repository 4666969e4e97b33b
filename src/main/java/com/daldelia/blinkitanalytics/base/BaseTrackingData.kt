/*
 * Holds a widget's tracking maps in a Serializable data class. SerializedName sets the snake_case
 * JSON keys for Gson, and Expose keeps each field in Gson builders that skip fields without it.
 */
package com.daldelia.blinkitanalytics.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

/**
 * Every field is nullable and defaults to null, so any subset of the maps can be given.
 */
data class BaseTrackingData(
    @Expose
    @SerializedName("widget_meta")
    var widgetMeta: HashMap<String, out Any?>? = null,

    @Expose
    @SerializedName("impression_map")
    var impressionMap: HashMap<String, out Any?>? = null,

    @Expose
    @SerializedName("click_map")
    var clickMap: HashMap<String, out Any?>? = null,

    @Expose
    @SerializedName("entry_source_map")
    var entrySourceMap: HashMap<String, out Any?>? = null,

    @Expose
    @SerializedName("common_attributes")
    var commonAttributes: HashMap<String, out Any?>? = null,

    @Expose
    @SerializedName("interactions_map")
    var interactionsMap: HashMap<String, out Map<String, Any?>>? = null
) : Serializable
