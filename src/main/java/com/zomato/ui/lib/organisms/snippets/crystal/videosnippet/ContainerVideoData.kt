/*
 * Holds a video snippet's data as Gson reads it from JSON: media, title, subtitle, two icons and a
 * sound flag, each under its @SerializedName key.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media

import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON leaves its field null, or false
 * for isSoundEnabled. isSoundEnabled is the only var, so the sound state can change after parsing.
 */
data class ContainerVideoData(
        @Expose
        @SerializedName("media")
        val media: Media? = null,
        @Expose
        @SerializedName("title")
        override val titleData: TextData? = null,
        @Expose
        @SerializedName("subtitle")
        override val subtitleData: TextData? = null,
        @Expose
        @SerializedName("left_icon")
        val leftIconData: IconData? = null,
        @Expose
        @SerializedName("right_icon")
        val rightIconData: IconData? = null,
        @Expose
        @SerializedName("is_sound_enabled")
        var isSoundEnabled: Boolean = false
) : Serializable, RadiusConfigHolder
