package com.zomato.ui.lib.organisms.snippets.imagetext.type26

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Card with an image, a title with two subtitles, a right icon, tags and a stepper. Until the user
 * has interacted (hasInteracted false) an overlay animation may cover the card; tapping it runs
 * its click action with transactionId. quantity is copied into the stepper on each bind.
 */
data class ImageTextSnippetDataType26(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("right_icon") @Expose val iconData: IconData? = null,
    @SerializedName("tags") @Expose val tags: List<TagData>? = null,
    @SerializedName("stepper") @Expose val stepperData: StepperData? = null,
    @SerializedName("quantity") @Expose var quantity: Int? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("border") @Expose override var border: Border? = null,
    @SerializedName("corner_radius") @Expose val cornerRadiusData: CornerRadiusData? = null,
    @SerializedName("should_use_decoration") @Expose val shouldUseDecoration: Boolean? = null,
    @SerializedName("overlay_animation") @Expose val overlayAnimation: OverlayAnimationData? = null,
    @SerializedName("has_interacted") @Expose var hasInteracted: Boolean? = null,
    @SerializedName("transaction_id") @Expose val transactionId: String? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("metadata") @Expose var metadata: Any? = null
) : BaseSnippetData(), UniversalRvData, Identifiable {

    val titleData: TextData?
        get() = title

    val subtitleData: TextData?
        get() = subtitle

    /**
     * Lottie drawn over the card, with the action of a tap on it.
     */
    class OverlayAnimationData(
        @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
    ) : AnimationData()
}
