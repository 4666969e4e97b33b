/*
 * Holds the deserialized content of a bottom sheet for unavailable items: a header, a title and
 * three buttons. Every parameter defaults to null, so Kotlin emits a no-argument constructor that
 * Gson can use, and absent keys stay null.
 */
package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.HeaderData
import java.io.Serializable

data class UnavailableItemsBottomSheetData(
    @SerializedName("header") @Expose val headerTitle: HeaderData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("top_button") @Expose val topButton: ButtonData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null
) : Serializable
