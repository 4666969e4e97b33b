/*
 * Holds up to three optional text lines that Gson reads from the "title", "subtitle" and
 * "subtitle2" keys, and exposes them by overriding TitleSubtitleSubtitle2DataProvider's
 * properties.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleSubtitle2DataProvider
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Each field defaults to null when no value is given.
 */
data class ScratchCardTopContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null
) : Serializable, TitleSubtitleSubtitle2DataProvider
