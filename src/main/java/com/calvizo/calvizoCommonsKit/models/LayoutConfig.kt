package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Layout hints sent with a widget. Size fields are var because transformers copy them from a
 * sibling widget before the cards are built.
 */
data class LayoutConfig(
    @SerializedName("bg_color") @Expose val bgColor: String? = null,
    @SerializedName("visible_cards") @Expose var visibleCards: Double? = null,
    @SerializedName("aspect_ratio") @Expose var aspectRatio: Double? = null,
    @SerializedName("width") @Expose var width: Int? = null,
    @SerializedName("height") @Expose var height: Int? = null,
    @SerializedName("elevation") @Expose val elevation: Int? = null,
    @SerializedName("margin_top") @Expose val marginTop: Int? = null,
    @SerializedName("margin_bottom") @Expose val marginBottom: Int? = null,
    @SerializedName("margin_left") @Expose val marginLeft: Int? = null,
    @SerializedName("margin_right") @Expose val marginRight: Int? = null
) : Serializable
