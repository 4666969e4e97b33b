/*
 * A Gson model for an image-text snippet whose fields are all annotated with Expose and
 * SerializedName. Every field is nullable and defaults to null, so a key missing from the JSON
 * leaves its field null. The supertypes let the model be used wherever a BaseSnippetData, a
 * UniversalRvData or a Marker2 is expected.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * subtitle also reads the key "subtitle1"; if both keys are present, Gson keeps the last one it
 * parses.
 */
data class V3ImageTextSnippetDataType3(
        @Expose @SerializedName("title")  var title: TextData? = null,
        @Expose @SerializedName("subtitle", alternate = ["subtitle1"]) var subtitle: TextData? = null,
        @Expose @SerializedName("subtitle2") var subtitle2: TextData? = null,
        @Expose @SerializedName("right_title") var rightTitle: TextData?= null,
        @Expose @SerializedName("left_image") var leftImage: ImageData? = null,
        @Expose @SerializedName("icon") var icon: IconData? = null,
        @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
        @Expose @SerializedName("right_button") var rightButton: ButtonData? = null,
        @Expose @SerializedName("right_button_2") var rightButton2: ButtonData? = null
) : BaseSnippetData(), UniversalRvData, Marker2
