/*
 * Describes the popup attached to a bill row: an image, a title, a list of item rows and one
 * button, each read from its SerializedName key and nullable.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * popupItems stays null, not empty, when the payload has no "items" key, so callers must handle
 * null.
 */
data class DineCheckoutCartPopupData(
        @SerializedName("image") @Expose val popupImageData: ImageData? = null,
        @SerializedName("title") @Expose val popupTitleData: TextData? = null,
        @SerializedName("items") @Expose val popupItems: List<DineCheckoutCartPopupItemData>? = null,
        @SerializedName("button") @Expose val popupButtonData: ButtonData? = null): Serializable
