/*
 * Holds a promo card payload read by Gson: title and subtitle text, a logo, the promo code and id,
 * an applied flag with an applicability state, terms, a bottom container, a button and know-more
 * text. The payload can also carry a nested copy of itself for a bottom sheet.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.Voucher
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * bottomSheetData has this same type, so the JSON can nest cards to any depth, and a null value
 * ends the chain. applicableState stays a raw string, so values the client does not recognise pass
 * through unchanged instead of failing the parse.
 */
data class BType167Data(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("image_logo")
    @Expose
    val imageLogo: ImageData? = null,
    @SerializedName("is_applied")
    @Expose
    val isApplied: Boolean? = null,
    @SerializedName("promo_code")
    @Expose
    val promoCode: TextData? = null,
    @SerializedName("promo_id")
    @Expose
    val promoId: Int? = null,
    @SerializedName("terms_and_conditions")
    @Expose
    val termsAndConditions: List<TextData>? = null,
    @SerializedName("applicable_state")
    @Expose
    val applicableState: String? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: Voucher.BottomContainer? = null,
    @SerializedName("button_data")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("bottom_sheet_data")
    @Expose
    val bottomSheetData: BType167Data? = null,
    @SerializedName("know_more_text")
    @Expose
    val knowMoreText: String? = null
) : BaseWidgetData()
