/*
 * Holds an optional title and subtitle, read from the "title" and "subtitle" JSON keys.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Both properties override members reached through RadiusConfigHolder, and both default to null.
 */
data class InclusionListData(

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null

) : RadiusConfigHolder
