/*
 * Groups parent and child tracking data for a snippet; Gson reads both from JSON and either may be
 * null.
 */
package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.blinkitanalytics.base.BaseTrackingData

import java.io.Serializable

/**
 * childMeta is a var and can be set after construction, while parentMeta stays fixed.
 */
data class SnippetTrackingMeta(
    @SerializedName("parent_meta") @Expose val parentMeta : BaseTrackingData? = null,
    @SerializedName("child_meta") @Expose var childMeta : BaseTrackingData? = null
): Serializable
