/*
 * Holds one side of a pill, with a title read from "title" and an image read from "image". Each
 * stays null when its key is absent, and titleData is a var, so it can be replaced after parsing.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class PillData(

    @Expose
    @SerializedName("title")
    var titleData: TextData? = null,

    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null

) : Serializable
