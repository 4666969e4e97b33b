package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Text row of type 10, drawn by the type 6 text holder: a left icon, a title, two subtitles and a
 * right icon. topRadius and bottomRadius (dp) round only that side of the row. showEqualWidth,
 * greyDividerVisible and isCardStyle are set by the app when it builds rows itself.
 */
data class TextSnippetType10Data(
    @SerializedName("left_icon") @Expose val _imageData: IconData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subTitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("apply_left_icon_spacing") @Expose val applyLeftIconSpacing: Boolean = false,
    var showEqualWidth: Boolean? = null,
    var greyDividerVisible: Boolean? = null,
    var isCardStyle: Boolean? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder, RadiusProvider {

    val leftIcon: IconData?
        get() = _imageData

    val subtitle: TextData?
        get() = subTitleData

    /** The action of a tap on the row; same as clickAction. */
    val actionItemData: ActionItemData?
        get() = clickAction
}
