package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore

import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.calvizo.calvizoCommonsKit.models.product.ProductBadge
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A "buy more" pack option: its title, price and struck-through price, an offer tag and a tag that
 * moves to the top when the option is checked. widgetMeta is what the add event is tracked with.
 */
class CompoundButtonDataTypeProductBuyMore(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("button_type") @Expose override val buttonType: CompoundButtonType? = null,
    @SerializedName("is_checked") @Expose override var isChecked: Boolean? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("price") @Expose val priceData: TextData? = null,
    @SerializedName("strike_through_price") @Expose val strikeThroughPriceData: TextData? = null,
    @SerializedName("offer_tag") @Expose val offerTagData: ProductBadge? = null,
    @SerializedName("tag") @Expose val tagData: ProductBadge? = null,
    @SerializedName("border_width") @Expose val borderWidth: Int? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Float? = null,
    @SerializedName("elevation") @Expose val elevation: Float? = null,
    @SerializedName("widget_meta") @Expose val widgetMeta: WidgetMeta? = null,
    @SerializedName("cta_text") @Expose val ctaText: String? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("click_action") @Expose override var clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("identification_data") @Expose override var identificationData: IdentificationData? = null
) : CompoundButtonDataType()
