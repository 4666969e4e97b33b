/*
 * Gson-mapped, Serializable strip settings read from the bg_color key, which
 * InformationStripSnippetType applies as the strip background.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

class StripLayoutConfig(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
