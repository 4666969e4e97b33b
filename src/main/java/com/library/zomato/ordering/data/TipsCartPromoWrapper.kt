/*
 * Wraps a TipsCartPromo as a recycler-view item and adds a background color, top and bottom corner
 * radii and highlight data, which list code reads through the implemented interfaces.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

import java.io.Serializable

/**
 * All fields are mutable vars, so styling such as radii or highlight can be assigned after the
 * wrapper is created.
 */
data class TipsCartPromoWrapper(
    var tipsCartPromo: TipsCartPromo? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null
) : Serializable, UniversalRvData, Marker2, BackgroundColorHolder, RadiusProvider, HighlightDataProvider
