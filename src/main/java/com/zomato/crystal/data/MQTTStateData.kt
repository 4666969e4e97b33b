/*
 * Gson-mapped model of one state message: a state value, up to four text lines, a pill and a
 * background image, each nullable and null when its key is absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

/**
 * Being Serializable lets it go through Java serialization, which succeeds only if the nested pill
 * and image types are serializable too.
 */
data class MQTTStateData(
    @SerializedName("state") @Expose val state: String? = null,
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subtitle: String? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: String? = null,
    @SerializedName("subtitle3") @Expose val subtitle3: String? = null,
    @SerializedName("pill_data") @Expose val pillData: MQTTPillData? = null,
    @SerializedName("bg_image") @Expose val bgImage: ImageData? = null
): Serializable
