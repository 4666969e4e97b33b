/*
 * Describes a tip section as Gson parses it. Plain title strings sit beside TextData objects,
 * ButtonData and ZTipPillViewData from the UI library. A Currency, a TipPopup and a save-tip
 * checkbox are nested inside it. Every field has a default, so keys missing from the JSON leave
 * null, 0 or false.
 */
package com.calvizo.calvizoCommonsKit.models.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType1

/**
 * tipAmount is a list whose entries may themselves be null, while defaultTipAmount and
 * invalidMethod are plain Ints that default to 0. saveTipCheckBox uses the UI library's
 * TipsSnippetDataType1.SaveTipCheckBox, not the SaveTipCheckBox model in this package.
 */
data class RunnerTip(
    @SerializedName("currency") @Expose var currency: Currency? = null,
    @SerializedName("default_tip_amount") @Expose var defaultTipAmount: Int = 0,
    @SerializedName("header_sub_title") @Expose var headerSubTitle: String? = null,
    @SerializedName("header_title") @Expose var headerTitle: String? = null,
    @SerializedName("invalid_method") @Expose var invalidMethod: Int = 0,
    @SerializedName("sub_title") @Expose var subTitle: String? = null,
    @SerializedName("tip_amount") @Expose var tipAmount: List<Int?>? = null,
    @SerializedName("tip_popup") @Expose var tipPopup: TipPopup? = null,
    @SerializedName("title") @Expose var title: String? = null,
    @SerializedName("title_obj") @Expose var titleObject: TextData? = null,
    @SerializedName("subtitle1_obj") @Expose var subtitle1: TextData? = null,
    @SerializedName("subtitle2_obj") @Expose var subtitle2: TextData? = null,
    @SerializedName("tip_image") @Expose val image: String? = null,
    @SerializedName("save_tip_checkbox") @Expose var saveTipCheckBox: TipsSnippetDataType1.SaveTipCheckBox? = null,
    @SerializedName("clear_button") @Expose var clearButton: ButtonData? = null,
    @SerializedName("should_allow_increment") @Expose val shouldAllowIncrement: Boolean = false,
    @SerializedName("tip_buttons") @Expose val tipButtons: List<ZTipPillViewData?>? = null
)
