/*
 * Holds one checkout bill row that Gson reads from JSON: texts, colours, a rounding value, up to
 * two buttons and an optional popup. It acts as a page section and as an identifiable item, and
 * takes its type and id from the payload. Every field is nullable and defaults to null.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Some JSON keys differ from the property names: "identifier" fills id and "button" fills
 * buttonOne. Renaming a property leaves parsing unchanged, but editing a SerializedName string
 * changes which key is read.
 */
data class DineCheckoutBillItemType1Data(
        @SerializedName("type") @Expose override val type: String? = null,
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("button") @Expose val buttonOne: ButtonData? = null,
        @SerializedName("button_two") @Expose val buttonTwo: ButtonData? = null,
        @SerializedName("popup") @Expose val popupData: DineCheckoutCartPopupData? = null,
        @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
        @SerializedName("bg_rounded") @Expose val bgRounded: Int? = null,
        @SerializedName("identifier") @Expose override val id: String? = null): Serializable,
        DinePageSection, Identifiable
