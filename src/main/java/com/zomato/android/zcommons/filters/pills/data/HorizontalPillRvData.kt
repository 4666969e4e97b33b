/*
 * Holds what one horizontal pill rail row shows: its pill items, optional lead and trail button
 * states, list type and look. The var fields can be changed on the same object after it is built,
 * for example the items or a scroll request.
 */
package com.zomato.android.zcommons.filters.pills.data

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

/**
 * A rail of filter pills with optional sticky lead and trail pills, bound by HorizontalPillView.
 */
class HorizontalPillRvData(
    var horizontalListItems: List<UniversalRvData>? = null,
    val leadFilterButtonState: FilterObject.FilterButtonState? = null,
    val trailFilterButtonState: FilterObject.FilterButtonState? = null,
    val pillsListType: String? = null,
    var shouldShowGradient: Boolean? = false,
    val shouldCenterAlign: Boolean? = null,
    val id: String? = null,
    var backgroundColor: Int? = null,
    val addElevation: Int = 0,
    var layoutConfigData: LayoutConfigData? = null,
    var scrollToPosition: HorizontalListVR.HorizontalVRPayload.ScrollPayload? = null
) : UniversalRvData {
    /**
     * Returns pillsListType as it is, null when unset.
     */
    val listType: String?
        get() = pillsListType
}
