package com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data
import java.io.Serializable

/**
 * The gift card claim page: the card image and info, the code field and the optional PIN field
 * (their format strings give one box per "X" and a separator per "-"), the claim button and an
 * optional blocker.
 */
data class GiftCardClaimResponseData(
    @SerializedName("header_title")
    @Expose
    val headerTitle: String? = null,
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,
    @SerializedName("info_view")
    @Expose
    val infoViewData: TextSnippetType14Data? = null,
    @SerializedName("text_field")
    @Expose
    val textField: TextFieldData? = null,
    @SerializedName("pin_field")
    @Expose
    val pinField: TextFieldData? = null,
    @SerializedName("blocker_data")
    @Expose
    val blockerData: BlockerData? = null,
    @SerializedName("expanded_title")
    @Expose
    val expandedTitle: TextData? = null,
    @SerializedName("expanded_button")
    @Expose
    val expandedButton: ButtonData? = null,
    @SerializedName("bottom_text")
    @Expose
    val bottomText: TextData? = null,
) : BaseTrackingData(), Serializable
