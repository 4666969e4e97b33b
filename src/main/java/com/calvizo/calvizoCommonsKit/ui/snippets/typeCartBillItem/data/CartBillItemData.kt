/*
 * Describes one row of a cart bill as data read from JSON, which CartBillItemVH turns into a
 * title, cost, struck-through original cost, subtitle, dash and tooltip icon. The billItemType
 * picks the text sizes, padding and colour in that view holder. isLoading makes the row show only
 * a progress bar.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

class CartBillItemData(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("originalCost")
    val originalCost: TextData?,
    @Expose
    @SerializedName("cost")
    val cost: TextData?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData?,
    @Expose
    @SerializedName("billItemType")
    var billItemType: CartBillItemVH.BillType,
    @Expose
    @SerializedName("bg_color")
    val widgetBgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    var borderColor: ColorData? = null,
    @Expose
    @SerializedName("showDash")
    var showDash: Boolean? = false,
    @Expose
    @SerializedName("tooltip")
    val tooltip: BType118Data.BillComponent.Meta.Tooltip? = null,
    @Expose
    @SerializedName("is_loading")
    val isLoading: Boolean? = false,
    @Expose
    @SerializedName("layout_config")
    val layoutConfigData: LayoutConfig? = null,
    override var bgColor: ColorData? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null

) : BaseWidgetData(), UniversalRvData, BackgroundColorHolder, RadiusProvider,HighlightDataProvider
