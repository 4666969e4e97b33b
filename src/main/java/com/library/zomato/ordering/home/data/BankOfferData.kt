package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Action payload of a bank offer card: the offer's header (with the code shown in its tag) and
 * the terms as a list of texts; it opens the coupon details sheet.
 */
data class BankOfferData(
    @SerializedName("header_title") @Expose val headerTitle: TextData? = null,
    @SerializedName("header") @Expose val headerData: BankOfferHeaderData? = null,
    @SerializedName("items") @Expose val items: List<TextData>? = null
) : Serializable {

    data class BankOfferHeaderData(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subTitle: TextData? = null,
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("tag") @Expose val tag: TagData? = null,
        @SerializedName("promo_image") @Expose val promoImage: ImageData? = null,
        @SerializedName("right_button") @Expose val rightButton: ButtonData? = null
    ) : Serializable
}
