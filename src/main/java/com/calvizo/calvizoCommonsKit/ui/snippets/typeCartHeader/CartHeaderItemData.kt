/*
 * Holds the Gson-mapped content of a cart header snippet: icons, images, a title and two
 * subtitles, a subtitle checkbox, right and bottom buttons, a click action and a background
 * colour. Every field defaults to null, so a missing JSON key leaves its field null. Because each
 * field carries @Expose, it is still read when Gson skips unannotated fields. The class is
 * Serializable, so Java serialization succeeds only if every non-null nested value is serializable
 * too.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartHeader

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Some property names differ from their JSON keys: "button" maps to rightActionButton and
 * "subtitle1_checkbox" to checkboxData. action, rightImage and bottomButton are var, so they can
 * be reassigned after parsing.
 */
data class CartHeaderItemData(
    @Expose
    @SerializedName("left_icon")
    val leftIcon: IconData? = null,
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData? = null,
    @Expose
    @SerializedName("button")
    val rightActionButton: ButtonData? = null,
    @Expose
    @SerializedName("click_action")
    var action: ActionItemData? = null,
    @Expose
    @SerializedName("left_image")
    val leftImage: ImageData? = null,
    @Expose
    @SerializedName("right_image")
    var rightImage: ImageData? = null,
    @Expose
    @SerializedName("bottom_button")
    var bottomButton: ButtonData? = null,
    @Expose
    @SerializedName("subtitle1_checkbox")
    val checkboxData: CheckBoxData? = null,
    @Expose
    @SerializedName("subtitle1_icon")
    val subtitle1Icon: IconData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null
) : Serializable
