/*
 * Describes one row inside the checkout popup: a title, two secondary texts, a separator value
 * held as an Int, and an optional button, each nullable and read from JSON.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The JSON key "value" fills subtitle2, and "upper_separator" fills popupItemBottomSeparator.
 */
data class DineCheckoutCartPopupItemData(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("value") @Expose val subtitle2: TextData? = null,
        @SerializedName("upper_separator") @Expose val popupItemBottomSeparator: Int? = null,
        @SerializedName("button") @Expose val popupItemButtonData: ButtonData? = null): Serializable
