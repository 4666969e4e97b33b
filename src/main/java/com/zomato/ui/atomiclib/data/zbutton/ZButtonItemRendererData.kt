/*
 * Wraps a ZButtonItemData as a list item. It adds an optional background colour, tracking entries,
 * a loader flag and per-edge corner radii that the list's background and radius handling can read.
 */
package com.zomato.ui.atomiclib.data.zbutton

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

data class ZButtonItemRendererData(
    val zButtonItemData: ZButtonItemData,
    override var bgColor: ColorData? = null,
    override var trackingDataList: List<TrackingData>? = null,
    var shouldShowLoader: Boolean = false): BaseSnippetData(),
    UniversalRvData, BackgroundColorHolder, RoundedBackgroundHolder, RadiusProvider {
    /**
     * Both radii start as null. They are body fields rather than constructor parameters, so the
     * data class's copy(), equals() and hashCode() ignore them.
     */
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
}
