/*
 * Gson model for one cooking instruction row. It pairs an item id and a postback string with what
 * gets displayed: a left image, a title, a subtitle and a text field. Every property defaults to
 * null, so a missing JSON key leaves it null.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.textfield.TextFieldData

data class CookingInstructionItemData(
        @SerializedName("item_id") @Expose val itemId: String? = null,
        @SerializedName("postback_params") @Expose val postbackParams: String? = null,
        @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
        @SerializedName("textfield") @Expose val textFieldData: TextFieldData? = null
)
