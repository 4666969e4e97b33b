/*
 * Holds the visibility instruction for one section, picked by identifier, as read from JSON by
 * Gson: whether to hide it, whether that choice is cached locally or globally, and optional top
 * and bottom corner radii.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * shouldHide is the only var, so it can be changed after parsing. Both cache flags default to
 * false, while every other field defaults to null.
 */
data class CrystalSectionVisibility(
        @SerializedName("identifier") @Expose val identifier: String? = null,
        @SerializedName("should_hide") @Expose var shouldHide: Boolean? = null,
        @SerializedName("should_cache_visibility_locally") @Expose val shouldCacheVisibilityLocally: Boolean? = false,
        @SerializedName("should_cache_visibility_globally") @Expose val shouldCacheVisibilityGlobally: Boolean? = false,
        @SerializedName("bottom_radius") @Expose val bottomRadius: Float? = null,
        @SerializedName("top_radius") @Expose val topRadius: Float? = null
) : Serializable
