/*
 * Holds the parsed header of a type-7 accordion: title, subtitle, a right title and icon, a left
 * image and a nullable flag for toggling that image. Java serialization of an instance works only
 * if its TextData, IconData and ImageData values are serializable too.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Only subtitleData is var, so it alone can be replaced after parsing.
 */
data class AccordionType7HeaderData(

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override var subtitleData: TextData? = null,

    @SerializedName("right_title")
    @Expose
    val rightTitle: TextData? = null,

    @SerializedName("right_icon")
    @Expose
    val rightIcon: IconData? = null,

    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,

    @SerializedName("should_toggle_left_image")
    @Expose
    val shouldToggleLeftImage: Boolean? = null

) : RadiusConfigHolder, Serializable
