/*
 * Gson-mapped header model that can be serialized, with a title, a subtitle, a separate title for
 * the scrolled state and a list of right-side icons. Every field is nullable, and so is each
 * element of the icon list; titleData and subtitleData implement the matching RadiusConfigHolder
 * properties.
 */
package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ZomatoPayV3HeaderData(
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData?,
    @Expose @SerializedName("scrolled_state_title") val scrolledTitleData: TextData?,
    @Expose @SerializedName("right_icons") val icons: List<IconData?>?
) : RadiusConfigHolder, Serializable
