/*
 * Describes the page header: title, subtitle, a separate title for the scrolled state and a list
 * of right-side icons.
 */
package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Only titleData and subtitleData override RadiusConfigHolder; scrolledTitleData and icons are
 * read through this type alone.
 */
data class ZomatoPayV3HeaderData(

    @SerializedName("title")
    @Expose
    override val titleData: TextData?,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData?,

    @SerializedName("scrolled_state_title")
    @Expose
    val scrolledTitleData: TextData?,

    @SerializedName("right_icons")
    @Expose
    val icons: List<IconData>?

) : RadiusConfigHolder, Serializable
