/*
 * Holds the offer wall header's title and subtitle, read by Gson from the "title" and "subtitle"
 * keys; both stay null when a key is absent.
 */
package com.zomato.dining.diningOfferWall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Meets RadiusConfigHolder by overriding its titleData and subtitleData properties.
 */
data class DiningOfferWallHeaderData(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null
) : RadiusConfigHolder, Serializable
