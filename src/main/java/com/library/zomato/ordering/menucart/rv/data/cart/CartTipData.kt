/*
 * Holds the data of the tip row and the payload types for its partial updates. Construction copies
 * trackingDataList into the inherited BaseTrackingData field. The highlight and display vars start
 * at neutral values and are set after construction. Each CartTipPayload subclass carries one
 * change: a new numeric total, a new total text, a pill to highlight with its colours, or an
 * unhighlight.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.tips.SaveTipCheckBox
import com.library.zomato.ordering.data.tips.TipPopup
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import java.math.BigDecimal

/**
 * The delivery partner tip row of the cart: the tip pills (tipButtons, or else pillTexts, or else
 * plain tipAmounts) and the running total. highlightPillIndex is the pill shown as chosen,
 * Int.MIN_VALUE when none is.
 */
class CartTipData(
    val title: TextData?,
    val subtitle1: TextData?,
    val subtitle2: TextData?,
    val tipAmounts: List<Int>?,
    val pillTexts: List<String>?,
    var total: BigDecimal,
    val image: String?,
    val currency: String?,
    val currencySuffix: Boolean,
    val tipPopup: TipPopup?,
    val savedCheckBox: SaveTipCheckBox?,
    val bgColor: ColorData? = null,
    val shouldAllowIncrement: Boolean = false,
    val tipButtons: List<ZTipPillViewData>? = null,
    val shouldAdjustPaddings: Boolean = false,
    trackingDataList: List<TrackingData>? = null
) : BaseTrackingData(), UniversalRvData, RadiusProvider, HighlightDataProvider {

    /**
     * trackingDataList is a constructor parameter, not a property, so it is stored here through
     * the inherited field of the same name.
     */
    init {
        this.trackingDataList = trackingDataList
    }

    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
    override var highlightData: SnippetHighlightData? = null

    /**
     * Int.MIN_VALUE lies outside every list index, so it can never match a real pill.
     */
    var highlightPillIndex: Int = Int.MIN_VALUE
    var highlightPillBgColor: ZColorData? = null
    var highlightPillTextColor: ZColorData? = null
    var isCustomTipSelected: Boolean = false
    var tipPillShowsCurrency: Boolean = true
    var charBeforeTipItem: String = ""
    var charAfterTipItem: String = ""
    var totalText: TextData? = null
    var tipTotalTextInDouble: Boolean = false
    var tipTotalFormatter: String? = null

    /**
     * Partial updates of the tip row.
     */
    sealed class CartTipPayload {
        /**
         * Carries the new total as a BigDecimal, the same type as total; UpdateTipTotalTextPayload
         * carries a string instead.
         */
        class UpdateTipTotalPayload(val newTotal: BigDecimal) : CartTipPayload()
        class UpdateTipTotalTextPayload(val newTotal: String) : CartTipPayload()
        /**
         * The index is in the same terms as highlightPillIndex; either colour may be null.
         */
        class HighlightTipPayload(val index: Int, val bgColor: ZColorData?, val textColor: ZColorData?) : CartTipPayload()
        /**
         * Carries only this flag and no index of its own.
         */
        class UnhighlightTipPayload(val skipHighlightPillIndexCheck: Boolean) : CartTipPayload()
    }
}
