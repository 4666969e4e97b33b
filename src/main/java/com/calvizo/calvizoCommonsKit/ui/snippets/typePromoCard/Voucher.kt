/*
 * Gson model for one promo voucher, which PromoCardVR reads to fill a card. Each property maps to
 * a snake_case JSON key through @SerializedName and is marked @Expose. Nullable properties that
 * stay null make the renderer hide the matching sections.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Extends BaseTrackingData, so a voucher also carries tracking data. isPromoApplicable defaults to
 * false, which makes PromoCardVR draw the code greyed with no click handler. knowMoreText is shown
 * only when termsAndConditions is null or empty.
 */
class Voucher(
    @SerializedName("title") @Expose var title: TextData? = null,
    @SerializedName("sub_title") @Expose var subTitle: TextData? = null,
    @SerializedName("voucher_code") @Expose var voucherCode: TextData? = null,
    @SerializedName("image") @Expose var image: ImageData? = null,
    @SerializedName("terms_and_conditions") @Expose var termsAndConditions: List<TextData>? = null,
    @SerializedName("top_tag") @Expose val tag: TagData? = null,
    @SerializedName("is_applicable_promo") @Expose var isPromoApplicable: Boolean = false,
    @SerializedName("payment_flow_data") @Expose val promoPaymentMethodInfo: PromoPaymentInfoContainer? = null,
    @SerializedName("bottom_container") @Expose var bottomContainer: BottomContainer? = null,
    @SerializedName("is_enabled") @Expose var isEnabled: Boolean? = null,
    @SerializedName("apply_button") @Expose var applyButton: ButtonData? = null,
    @SerializedName("know_more_text") @Expose var knowMoreText: String? = null
) : BaseTrackingData() {

    /**
     * Footer block. PromoCardVR binds its title and subtitle and shows the block only when this
     * object is present.
     */
    data class BottomContainer(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("border_color") @Expose val borderColor: ColorData? = null
    ) : Serializable

    data class PromoPaymentInfoContainer(
        @SerializedName("sdk_data") @Expose val paymentSdkData: String? = null,
        @SerializedName("should_start_payment_selection") @Expose val shouldStartPaymentSelection: Boolean? = null
    )
}
