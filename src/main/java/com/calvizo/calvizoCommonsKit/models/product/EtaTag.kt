/*
 * Holds the text, colours, opacity and icon URI of an ETA tag, mapped to JSON by Gson.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only text is var, so it alone can be reassigned after construction; every field may be null.
 */
data class EtaTag(
    @SerializedName("text") @Expose var text: String? = null,
    @SerializedName("text_color") @Expose val textColor: String? = null,
    @SerializedName("background_color") @Expose val backgroundColor: String? = null,
    @SerializedName("background_opacity") @Expose val backgroundOpacity: Number? = null,
    @SerializedName("icon_image_uri") @Expose val iconImageURI: String? = null
): Serializable
