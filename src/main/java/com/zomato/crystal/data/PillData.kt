/*
 * Maps one side of a pill, a title and an image; no defaults are given, so both are passed
 * explicitly, each possibly null.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class PillData(
    @SerializedName("title")
    @Expose
    var titleData: TextData?,
    @SerializedName("image")
    @Expose
    val imageData: ImageData?
) : Serializable
