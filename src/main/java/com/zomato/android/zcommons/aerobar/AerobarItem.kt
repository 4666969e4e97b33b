package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * One aerobar as the aerobar API sends it; AeroBarData.cloneFromAeroBarItemData turns it into a
 * card, and its cooldown and max-show limits decide whether it is shown.
 */
class AerobarItem(
    @SerializedName("aerobar_id") @Expose val aerobarId: String? = null,
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtext") @Expose val subtext: String? = null,
    @SerializedName("image_url") @Expose val imageUrl: String? = null,
    @SerializedName("lottie_url") @Expose val lottieUrl: String? = null,
    @SerializedName("aerobar_click_deeplink") @Expose val aerobarClickDeeplink: String? = null,
    @SerializedName("left_icon_action") @Expose val isLeftIconAction: Boolean = false,
    @SerializedName("right_icon_action") @Expose val isRightIconAction: Boolean = false,
    @SerializedName("left_icon_action_text") @Expose val leftIconActionText: String? = null,
    @SerializedName("right_icon_action_text") @Expose val rightIconActionText: String? = null,
    @SerializedName("left_icon_action_deeplink") @Expose val leftIconActionDeeplink: String? = null,
    @SerializedName("right_icon_action_deeplink") @Expose val rightIconActionDeeplink: String? = null,
    @SerializedName("cta1") @Expose val cta1: AeroBarApiDataV2.CTAFlagData? = null,
    @SerializedName("cta2") @Expose val cta2: AeroBarApiDataV2.CTAFlagData? = null,
    @SerializedName("body") @Expose val body: AeroBarApiDataV2.CTAFlagData? = null,
    @SerializedName("is_rating_visible") @Expose val isRatingVisible: Boolean = false,
    @SerializedName("content_description") @Expose val contentDescription: AccessibilityVoiceOverData? = null,
    @SerializedName("is_complete_aerobar_tappable") @Expose val isCompleteAeroBarTappable: Boolean = false,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("right_container") @Expose val rightContainer: RightContainer? = null,
    @SerializedName("cooldown_period") @Expose val cooldownPeriod: Limits? = null,
    @SerializedName("max_show_count") @Expose val maxShowCount: Limits? = null
) : BaseTrackingData() {

    /**
     * The compound button on the right; a state's copy of it has its texts replaced by MQTT
     * tracking updates.
     */
    class RightContainer(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("border_color") @Expose val borderColor: ColorData? = null
    ) : Serializable

    /**
     * A limit per tap and per impression: seconds for the cooldown period, a count for the max
     * show count.
     */
    class Limits(
        @SerializedName("tap") @Expose val tap: Int? = null,
        @SerializedName("impression") @Expose val impression: Int? = null
    ) : Serializable
}
