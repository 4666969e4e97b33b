package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Coin toss game: pick "head" or "tail" with the two radio buttons, then toss with the button.
 * The fields below the JSON ones hold the game's state on the data, so a rebound view carries on:
 * currentSelection, the button state ("not_tossed", "tossing", ...), whether the toss animation has
 * played, whether it was running, the fallback flag after a failed load, and whether the sound
 * (audioData, a URL) is prepared. headUrl is the Lottie shown for the result.
 */
data class InteractiveSnippetDataType1(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitleData1: TextData? = null,
    @Expose @SerializedName("image1") val image1: ImageData? = null,
    @Expose @SerializedName("image2") val image2: ImageData? = null,
    @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
    @Expose @SerializedName("image_translate") val imageTranslate: ImageData? = null,
    @Expose @SerializedName("radio_button1") val radioButton1: RadioButtonData? = null,
    @Expose @SerializedName("radio_button2") val radioButton2: RadioButtonData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("default_button") val defaultButton: ButtonData? = null,
    @Expose @SerializedName("animate_button") val animateButton: ButtonData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("audio_url") val audioData: String? = null,
    @Expose @SerializedName("success_action") var successAction: ActionItemData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("head_url") var headUrl: String? = null,
    @Expose @SerializedName("translation_enabled") var translationEnabled: Boolean? = null,
    @Expose @SerializedName("should_call_api") var shouldCallApi: Boolean? = null,
    @Expose @SerializedName("progress_list") val progressList: List<Int>? = null,
    var currentSelection: String? = null,
    var buttonState: String? = null,
    var animationPlayed: Boolean? = false,
    var wasAnimating: Boolean? = null,
    var fallback: Boolean? = null,
    @set:JvmName("assignMediaPrepared")
    var isMediaPrepared: Boolean? = null
) : BaseSnippetData(), UniversalRvData {

    val isTranslationEnabled: Boolean?
        get() = translationEnabled

    fun setMediaPrepared(prepared: Boolean) {
        isMediaPrepared = prepared
    }
}
