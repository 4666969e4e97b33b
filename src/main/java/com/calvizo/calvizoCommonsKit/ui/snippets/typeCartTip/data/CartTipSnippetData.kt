/*
 * Tip snippet data parsed by Gson, with a second role as a Serializable row. All parameters have
 * defaults, so a no-arg constructor exists and a missing "total" stays NaN. Test it with isNaN(),
 * because NaN == NaN is false. total, isCustomTipSelected and the highlight fields are vars, so
 * the bound view can change them in place. The highlight fields have no @SerializedName and are
 * not named in the JSON. CartTipPayload is sealed, so a when over the payload kinds can be
 * exhaustive.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import java.io.Serializable

/**
 * The rider tip snippet of the cart. The pills come from tipButtons, or else pillTexts, or else
 * tipAmounts. total is the chosen tip; NaN means none is chosen. The highlight fields keep the
 * highlighted pill across rebinds.
 */
class CartTipSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("tip_buttons") val tipButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("pill_texts") val pillTexts: List<String>? = null,
    @Expose @SerializedName("tip_amounts") val tipAmounts: List<Int>? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("currency_suffix") val currencySuffix: Boolean = false,
    @Expose @SerializedName("char_before_tip_item") val charBeforeTipItem: String = "",
    @Expose @SerializedName("char_after_tip_item") val charAfterTipItem: String = "",
    @Expose @SerializedName("tip_pill_shows_currency") val tipPillShowsCurrency: Boolean = false,
    @Expose @SerializedName("should_allow_increment") val shouldAllowIncrement: Boolean = false,
    @Expose @SerializedName("total") var total: Double = Double.NaN,
    @Expose @SerializedName("total_text") val totalText: TextData? = null,
    @Expose @SerializedName("tip_total_text_in_double") val tipTotalTextInDouble: Boolean = false,
    @Expose @SerializedName("tip_total_formatter") val tipTotalFormatter: Double? = null,
    @Expose @SerializedName("saved_checkbox") val savedCheckBox: SavedCheckBox? = null,
    @Expose @SerializedName("is_custom_tip_selected") var isCustomTipSelected: Boolean? = null,
    var highlightPillIndex: Int? = null,
    var highlightPillBgColor: ZColorData? = null,
    var highlightPillTextColor: ZColorData? = null
) : UniversalRvData, Serializable {

    /**
     * The "save tip for later" check box under the pills.
     */
    class SavedCheckBox(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("is_checked") var isChecked: Boolean? = null
    ) : Serializable

    /**
     * Partial updates of a bound tip snippet.
     */
    sealed class CartTipPayload {
        /**
         * Carries only the new chosen tip, the same Double type as total, so the amount can change
         * without a full rebind.
         */
        class TotalPayload(val total: Double) : CartTipPayload()
        /**
         * Text that is already formatted, as a plain String, unlike totalText, which is TextData.
         */
        class TotalTextPayload(val totalText: String) : CartTipPayload()
        /**
         * The pill index with its two colors, nullable like highlightPillBgColor and
         * highlightPillTextColor, so the pill can be highlighted without setting either color.
         */
        class HighlightPayload(val index: Int, val bgColor: ZColorData?, val textColor: ZColorData?) : CartTipPayload()
        /**
         * Holds one flag, resetSelection, so whoever handles it can tell apart two kinds of
         * unhighlight.
         */
        class UnhighlightTipPayload(val resetSelection: Boolean) : CartTipPayload()
    }
}
