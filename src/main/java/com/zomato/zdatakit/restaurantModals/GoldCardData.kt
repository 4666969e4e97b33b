/*
 * Gson model for a card with a title, subtitle, copyable code, image and one button, where each
 * text comes with a colour string. Every property is a non-null String that defaults to empty. The
 * class is open to subclassing.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class GoldCardData : Serializable {

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("subtitle")
    var subtitle: String = ""

    @Expose
    @SerializedName("share_text")
    var shareText: String = ""

    /**
     * Code text shown with codeColor; shareText is a separate string.
     */
    @Expose
    @SerializedName("code")
    var code: String = ""

    @Expose
    @SerializedName("bg_color")
    var bgColor: String = ""

    /**
     * Label text for the copy hint, not a boolean flag; tapToCopyColor styles it.
     */
    @Expose
    @SerializedName("tap_to_copy")
    var tapToCopy: String = ""

    /**
     * Button kind as a raw string; this class does not restrict its values.
     */
    @Expose
    @SerializedName("button_type")
    var buttonType: String = ""

    @Expose
    @SerializedName("button_title")
    var buttonTitle: String = ""

    @Expose
    @SerializedName("button_link")
    var buttonLink: String = ""

    @Expose
    @SerializedName("image")
    var image: String = ""

    @Expose
    @SerializedName("title_color")
    var titleColor: String = ""

    @Expose
    @SerializedName("subtitle_color")
    var subtitleColor: String = ""

    @Expose
    @SerializedName("code_color")
    var codeColor: String = ""

    @Expose
    @SerializedName("tap_to_copy_color")
    var tapToCopyColor: String = ""

    @Expose
    @SerializedName("button_bg_color")
    var buttonBgColor: String = ""

    @Expose
    @SerializedName("button_title_color")
    var buttonTitleColor: String = ""
}
