package com.zomato.ui.atomiclib.data.radiobutton.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A type 3 radio button ready for RadioButtonSnippet3. isSelected is the state shown; the snippet
 * reports taps and the page updates it. elevation is in dp.
 */
open class ZRadioButton3Data(
    val imageData: ZImageData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val rightTitleData: ZTextData? = null,
    val bottomRightTitleData: ZTextData? = null,
    val tagData: ZTagData? = null,
    val iconColorData: ColorData? = null,
    val button: ButtonData? = null,
    val elevation: Int? = null,
    val selectedBorderColor: ColorData? = null,
    var isSelected: Boolean = false,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
) : BaseSnippetData(), UniversalRvData
