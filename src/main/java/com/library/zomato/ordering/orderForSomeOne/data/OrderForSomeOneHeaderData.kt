/*
 * Holds a header with an optional title text and button, both null by default, and it can be
 * written with Java serialization.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class OrderForSomeOneHeaderData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,

    @Expose
    @SerializedName("button")
    val button: ButtonData? = null
) : Serializable
