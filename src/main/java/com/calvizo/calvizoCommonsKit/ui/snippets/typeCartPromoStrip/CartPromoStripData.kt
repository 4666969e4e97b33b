/*
 * Holds one cart promo strip row for a RecyclerView: one header payload, plus background color,
 * corner radii and highlight data exposed through the shared interfaces, with tracking data
 * inherited from BaseTrackingData.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * CartPromoStripVR fills the views only when promoHeaderData is non-null; when it is null,
 * bindView still reports analytics and sets both click listeners.
 */
data class CartPromoStripData(
    var promoHeaderData: CartPromoStripItemData? = null,
    override var bgColor: ColorData? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null,
) : BaseTrackingData(), UniversalRvData, BackgroundColorHolder,  RadiusProvider, HighlightDataProvider
