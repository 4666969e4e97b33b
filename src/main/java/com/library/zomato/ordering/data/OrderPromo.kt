/*
 * Describes a promo or voucher tile as Gson parses it from JSON, and it can also be placed in
 * lists that take UniversalRvData, carrying tracking data from BaseTrackingData. Several styles of
 * field sit side by side: plain strings for title, subtitle and images, richer TextData and
 * TextObject variants, and separate color, border and button styling. The class has a no-argument
 * constructor, so its initializers run before Gson fills the fields, and any key missing from the
 * JSON keeps its default.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15ImageContainerData
import com.zomato.ui.lib.snippets.ZIconWithTextData

class OrderPromo : BaseTrackingData(), UniversalRvData {
    /**
     * The empty-string default stays when "voucher_code" is absent, but an explicit JSON null
     * replaces it with null, so callers still need a null check.
     */
    @SerializedName("voucher_code")
    @Expose
    var voucherCode: String? = ""

    @SerializedName("bg_image")
    @Expose
    val bgImageData: ImageData? = null

    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Int? = null

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null

    @SerializedName("display_code")
    @Expose
    var displayCodeTagData: TagData? = null

    @SerializedName("image_obj")
    @Expose
    val imageData: ImageData? = null

    @SerializedName("top_separator")
    @Expose
    val topSeparatorData: SnippetConfigSeparator? = null

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("sub_title")
    @Expose
    var subtitle: String? = ""

    @SerializedName("image")
    @Expose
    var image: String? = ""

    @SerializedName("promo_image")
    @Expose
    var promoImage: String? = ""

    @SerializedName("bg_colors")
    @Expose
    var gradientColorData: List<ColorData>? = null

    @SerializedName("header_title")
    @Expose
    var heading: TextData? = null

    /**
     * Nullable Boolean: null means the key was absent, which callers can tell apart from an
     * explicit false.
     */
    @SerializedName("should_hide_shadow")
    @Expose
    val shouldHideShadow: Boolean? = null

    @SerializedName("subtitle1")
    @Expose
    var subtitle1: TextData? = null

    @SerializedName("image_container")
    @Expose
    var imageContainer: V2ImageTextSnippetDataType15ImageContainerData? = null

    @SerializedName("subtitles_list")
    @Expose
    var verticalSubTitles: List<ZIconWithTextData>? = null

    @SerializedName("offer")
    @Expose
    var offer: BaseOfferData? = null

    /**
     * Starts as an empty list, so a missing "terms" key gives zero terms rather than null; an
     * explicit JSON null still yields null.
     */
    @SerializedName("terms")
    @Expose
    var terms: ArrayList<String>? = ArrayList()

    @SerializedName("promo_action")
    @Expose
    var promoActionButton: ButtonData? = null

    @SerializedName("title_obj")
    @Expose
    var titleObj: TextData? = null

    @SerializedName("title1")
    @Expose
    var titleData: TextObject? = null

    @SerializedName("button_bg_color")
    @Expose
    var buttonBgColor: String? = ""

    @SerializedName("button_border_color")
    @Expose
    var buttonBorderColor: String? = ""

    @SerializedName("button_title")
    @Expose
    var buttonTitle: TextObject? = null

    @SerializedName("tile_bg_color")
    @Expose
    var tileBgColor: ColorData? = null

    @SerializedName("tile_border_color")
    @Expose
    var tileBorderColor: ColorData? = null

    @SerializedName("sub_title1")
    @Expose
    var subtitleData: TextObject? = null

    /**
     * Gson matches this key case-sensitively, so only the capitalised "Button_sub_title" spelling
     * fills the field.
     */
    @SerializedName("Button_sub_title")
    @Expose
    var buttonSubTitle: TextObject? = null

    @SerializedName("code_available")
    @Expose
    var codeAvailable: Boolean? = false

    var isV2Enabled: Boolean? = null
}
