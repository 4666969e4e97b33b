/*
 * Describes a page as Gson reads it from JSON; each property is null when its key is absent.
 */
package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.HashMap

/**
 * JSON keys differ from property names, e.g. id maps to pageId. With default Gson settings,
 * numbers inside customData arrive as Double.
 */
data class PageMeta(
    @SerializedName("id") @Expose val pageId: String? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("revision_id") @Expose val revisionId: String? = null,
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("variation_id") @Expose val variationId: String? = null,
    @SerializedName("layout_id") @Expose val layoutId: String? = null,
    @SerializedName("custom_data") @Expose val customData: HashMap<String, Any>? = null
) : Serializable
