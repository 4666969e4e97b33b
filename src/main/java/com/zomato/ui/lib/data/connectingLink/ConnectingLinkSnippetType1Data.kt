package com.zomato.ui.lib.data.connectingLink

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item

/**
 * Gson payload of connecting link snippet type 1: two title/subtitle pairs around an input field,
 * a right button (optionally opening a radio dropdown), quick-add pills and the connecting line
 * drawn on the left. shouldNotUpdateInputFieldText is set by the screen, not the server: while
 * true a rebind keeps what the user typed instead of the server text.
 */
data class ConnectingLinkSnippetType1Data(
    @SerializedName("title1") @Expose val title1Data: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData? = null,
    @SerializedName("title2") @Expose val title2Data: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("right_button") @Expose val rightButtonData: ButtonData? = null,
    @SerializedName("text_field") @Expose val textFieldData: TextFieldData? = null,
    @SerializedName("connecting_link") @Expose val connectingLinkData: ConnectingLinkType1Data? = null,
    @SerializedName("pills") @Expose val pillsData: List<TextSnippetType17Item>? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("should_use_decoration") @Expose val shouldUseDecoration: Boolean? = null,
    @SerializedName("radio_dropdown") @Expose val radioDropdownObject: ConnectingLinkType1RadioDropdownObject? = null,
    var shouldNotUpdateInputFieldText: Boolean? = null
) : BaseSnippetData(), UniversalRvData
