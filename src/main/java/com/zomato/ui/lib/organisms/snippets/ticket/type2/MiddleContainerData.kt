/*
 * Holds the middle part of a type 2 ticket snippet: one image and six numbered subtitle texts,
 * which Gson reads from keys with the same names.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Each field defaults to null, so a payload that leaves out a subtitle key leaves that slot empty
 * instead of failing to parse.
 */
data class MiddleContainerData(
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3: TextData? = null,
    @SerializedName("subtitle4")
    @Expose
    val subtitle4: TextData? = null,
    @SerializedName("subtitle5")
    @Expose
    val subtitle5: TextData? = null,
    @SerializedName("subtitle6")
    @Expose
    val subtitle6: TextData? = null
) : Serializable
