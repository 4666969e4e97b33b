package com.zomato.ui.lib.organisms.snippets.tips

import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

/**
 * View-ready form of the tips snippet: texts, the reset button, the tip pills with their selected
 * and unselected looks, the save-tip checkbox and the shimmer state.
 */
class ZTipsSnippetDataType1(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val rightTitleData: ZTextData? = null,
    val rightButtonData: ButtonData? = null,
    val pillButtons: List<ZTipPillViewData>? = null,
    val selectedState: TipsSnippetDataType1.States? = null,
    val unSelectedState: TipsSnippetDataType1.States? = null,
    val tipCheckBoxData: TipsSnippetDataType1.SaveTipCheckBox? = null,
    val disableDeselect: Boolean? = false,
    var currency: String? = null,
    override var startShimmer: Boolean? = false
) : BaseSnippetData(), UniversalRvData, ShimmerItem {

    /**
     * Payload that starts (isShimmer) or stops the shimmer; hidePill keeps the shimmer off the
     * pills.
     */
    data class ShimmerPayload(
        val isShimmer: Boolean,
        val hidePill: Boolean
    )

    companion object {
        /**
         * Sends the tracking entries of a tapped element of the snippet.
         */
        @JvmStatic
        fun fireAnalyticsTracking(trackingData: List<TrackingData>?, value: Any?, id: String?) {
            trackingData?.takeIf { it.isNotEmpty() } ?: return
            AtomicLibGlobals.provider?.trackingProvider?.trackBatch(trackingData)
        }
    }
}
