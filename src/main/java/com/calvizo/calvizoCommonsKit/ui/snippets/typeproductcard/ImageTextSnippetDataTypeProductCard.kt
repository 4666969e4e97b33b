/*
 * Holds the large product card's content as parsed from JSON, with each field under its
 * SerializedName key. Most fields override those declared by BaseProductCardData. The rest are
 * this card's own display settings, such as layout configs, radius, border, click animation,
 * disabled state and the add-to-cart trigger. The init block runs after the constructor has set
 * every field, and a click action passed in always takes precedence. With clickAction null and
 * trigger T, the card ends with T; with both set, it keeps its own. Because copy() calls the
 * constructor, init runs again on each copy, but it only changes clickAction when the copied value
 * is null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard

import androidx.recyclerview.widget.GridLayoutManager
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

/**
 * The large product card. gridLayoutParams is set by the view when the card is tapped, so the
 * handler knows where the card sits; it is never serialised.
 */
data class ImageTextSnippetDataTypeProductCard(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("name") override val nameData: TextData? = null,
    @Expose @SerializedName("name_layout_config") val nameLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("variant") override val variantData: TextData? = null,
    @Expose @SerializedName("variant_layout_config") val variantLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("show_variant_dropdown") val showVariantDropdown: Boolean? = null,
    @Expose @SerializedName("offer_tag") override val offerTagData: TagData? = null,
    @Expose @SerializedName("eta_tag") override val etaTagData: TagData? = null,
    @Expose @SerializedName("normal_price") override val normalPriceData: TextData? = null,
    @Expose @SerializedName("mrp") override val mrpData: TextData? = null,
    @Expose @SerializedName("next_available_at") override val nextAvailableAtData: TextData? = null,
    @Expose @SerializedName("inventory") override val inventory: Int? = null,
    @Expose @SerializedName("merchant_type") override val merchantType: String? = null,
    @Expose @SerializedName("stepper") override var stepperData: StepperData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("elevation") val elevation: Float? = null,
    @Expose @SerializedName("show_border") val showBorder: Boolean? = null,
    @Expose @SerializedName("show_click_animation") val showClickAnimation: Boolean? = null,
    @Expose @SerializedName("product") override val parentProduct: Product? = null,
    @Expose @SerializedName("b_widget_type") override val bWidgetType: Int? = null,
    @Expose @SerializedName("variant_list") override val variantList: List<Any>? = null,
    @Expose @SerializedName("cta") override val bCtaData: BCtaData? = null,
    @Expose @SerializedName("trigger_actions") override val triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>>? = null,
    @Expose @SerializedName("identification_data") override var identificationData: IdentificationData? = null,
    @Expose @SerializedName("click_action") override var clickAction: ActionItemData? = null,
    @Expose @SerializedName("atc_button_view_action_trigger") val atcButtonViewActionTrigger: ActionItemData? = null,
    @Expose @SerializedName("is_disabled") val isDisabled: Boolean? = null,
    @Expose @SerializedName("is_show_circular_shadow") val isShowCircularShadow: Boolean? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("span_layout_config") override var spanLayoutConfig: SpanLayoutConfig? = null
) : BaseProductCardData() {
    // The card's add button and tap read clickAction; a card built with only its add-to-cart
    // trigger (the product's cart item) carries that one.
    init { if (clickAction == null) clickAction = atcButtonViewActionTrigger }

    // Declared in the class body rather than the constructor, so the data class's equals,
    // hashCode, toString and copy all ignore it. Two cards that differ only here compare equal. A
    // copy starts with this field null, so any code that needs it must set it again on the copy.
    @Transient
    var gridLayoutParams: GridLayoutManager.LayoutParams? = null
}
