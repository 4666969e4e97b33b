/*
 * Wraps a BenefitsHeaderData so it can sit in a universal list as an item. It adds styling that
 * the list interfaces read: a background colour, top and bottom corner radii, and highlight data.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * Every property is a nullable var, so the styling can be set or cleared after the object is
 * built.
 */
data class BenefitsHeaderDataWrapper(
    var headerData: BenefitsHeaderData? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null
) : Serializable, UniversalRvData, Marker, BackgroundColorHolder, RadiusProvider, HighlightDataProvider
