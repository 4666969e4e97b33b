/*
 * Models an accordion footer with two images, a title, a subtitle and a button, each mapped from
 * the JSON key named in its @SerializedName.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * buttonData is read from the key "button", not from its own name. Every field is a nullable var
 * that defaults to null.
 */
data class Footer(
    @Expose
    @SerializedName("left_image")
    var leftImage: ImageData? = null,
    @Expose
    @SerializedName("image")
    var image: ImageData? = null,
    @Expose
    @SerializedName("title")
    var title: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    var subtitle1: TextData? = null,
    @Expose
    @SerializedName("button")
    var buttonData: ButtonData? = null
) : Serializable
