/*
 * Holds the Gson-mapped content of a type-15 text snippet: several text, button and image blocks,
 * a click action, a sticky flag and a background colour. The JSON key "button" fills
 * titleButtonData, and "subtitle", "subtitle2" and "subtitle3" fill three separate fields. The two
 * radius properties carry no serialization annotations and are vars, so they are meant to be set
 * in code, as bgColor also can be.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type15

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * The overridden clickAction, bgColor and radius properties are what satisfy ClickActionProvider,
 * BackgroundColorHolder and RadiusProvider. isSticky is nullable, so an explicit JSON null leaves
 * it null rather than false.
 */
class TextSnippetType15Data(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,

    @Expose
    @SerializedName("button")
    val titleButtonData: ButtonData? = null,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,

    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,


    @Expose
    @SerializedName("right_button")
    val rightButtonData: ButtonData? = null,


    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,


    @Expose
    @SerializedName("is_sticky")
    val isSticky: Boolean? = false,


    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,


    @Expose
    @SerializedName("left_image")
    val leftImageData: ImageData? = null,

    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null


) : BaseSnippetData(), RadiusProvider, UniversalRvData, Marker2, ClickActionProvider, BackgroundColorHolder
