/*
 * Describes one type 3 radio button as Gson fills it from its JSON keys, and also serves as a list
 * item and snippet data with a click action. Every field is fixed after parsing except
 * defaultSelected, the one piece of selection state, which changes through the setter below or by
 * direct assignment.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Gson model of a type 3 radio button: image, texts, tag, button and whether it starts selected.
 * Pages flip defaultSelected when another option of the group is chosen.
 */
open class RadioButton3Data(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("right_title") @Expose val rightTitleData: TextData? = null,
    @SerializedName("bottom_right_title") @Expose val bottomRightTitleData: TextData? = null,
    @SerializedName("tag") @Expose val tagData: TagData? = null,
    @SerializedName("icon_color") @Expose val iconColorData: ColorData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null,
    @SerializedName("elevation") @Expose val elevation: Int? = null,
    @SerializedName("selected_border_color") @Expose val selectedBorderColor: ColorData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("default_selected") @Expose var defaultSelected: Boolean? = null,
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    /**
     * Takes a non-null Boolean, so it stores only true or false. A missing default_selected key
     * leaves the field null until this is called. For example, an item parsed with
     * default_selected true reads false after setDefaultSelected(false).
     */
    fun setDefaultSelected(selected: Boolean) {
        // Writes the property's own backing field, so later reads of defaultSelected see the new
        // value.
        defaultSelected = selected
    }
}
