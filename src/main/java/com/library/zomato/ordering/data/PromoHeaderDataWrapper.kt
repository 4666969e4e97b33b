/*
 * Wraps optional promo header data as a recycler list item that also carries its own background
 * colour, top and bottom corner radii, highlight data and tracking state.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Every property is a mutable var that defaults to null, so an instance can be built empty and
 * filled in later.
 */
data class PromoHeaderDataWrapper(
    var promoHeaderData: PromoHeaderData? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null
) : BaseTrackingData(), UniversalRvData, Marker2, BackgroundColorHolder, RadiusProvider,
    HighlightDataProvider
