package com.library.zomato.ordering.menucart.rv.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ButtonDataWithActionType
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * The savings (promo) row of the cart. code is the promo applied, if any; isLoading shows a
 * loader while the promo is being applied.
 */
data class SavingsDataItem(
    @Expose @SerializedName("code") val code: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButtonData: ButtonData? = null,
    @Expose @SerializedName("bottom_button2") val bottomButton2Data: ButtonData? = null,
    @Expose @SerializedName("separator") val separatorData: SnippetConfigSeparator? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("promo_discount") val promoDiscount: String? = null,
    @Expose @SerializedName("state") val state: String? = null,
    @Expose @SerializedName("promo_id") val promoId: Int? = null,
    @Expose @SerializedName("navigation_button") val navigationButton: ButtonDataWithActionType? = null,
    @Expose @SerializedName("click_action") val clickActionData: ActionItemData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    var loaderSourceId: String? = null,
    var isLoading: Boolean = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    @Expose @SerializedName("is_v17_flow_enabled") val isV17FlowEnabled: Boolean? = null
) : UniversalRvData, RadiusProvider, Serializable
