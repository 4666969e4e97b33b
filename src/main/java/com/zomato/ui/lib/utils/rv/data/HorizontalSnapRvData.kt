/*
 * Holds the settings for a horizontally scrolling list row that snaps to items: the child items,
 * the SnapHelper to attach, layout choices such as staggered-grid span, center zoom and items per
 * screen, spacing and decoration flags, and load-more and auto-scroll options. Everything apart
 * from the plain values comes from BaseHorizontalSnapRvData. Many properties are vars, so flags
 * like isDecorationAdded or lastRequestLoadMoreRequestState can change after construction.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData

/**
 * horizontalListItems and snapHelperObject have no defaults, so every caller must pass them,
 * though the items may be null.
 */
class HorizontalSnapRvData constructor(
    override var horizontalListItems: List<UniversalRvData>?,
    override var bgColor: ColorData? = null,
    override var listType: String? = null,
    override var snapHelperObject: SnapHelper,
    override var isDecorationAdded: Boolean? = true,
    override var shouldAddDecoration: Boolean? = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldUseStaggeredGridLayoutManager: Boolean = false,
    override var totalStaggeredGridLayoutManagerSpan: Int = 1,
    override val scrollData: RecyclerViewScrollData = RecyclerViewScrollData(),
    override val id: String? = null,
    override var loadMoreConfig: LoadMoreConfig? = null,
    override var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null,
    override val shouldAddCompletelyVisibleScrollListener: Boolean = false,
    override var isCompletelyVisibleScrollListenerAdded: Boolean = false,
    override var bottomText: TextData? = null,
    override var shouldUseCenterZoomLayoutManager: Boolean = false,
    override val layoutData: LayoutData? = null,
    override var gradientColorData: GradientColorData? = null,
    override var height: Int = Int.MIN_VALUE,
    override var noOfItemsPerScreen: Float? = null,
    override val magnifyingFactor: Float? = null,
    override val autoScrollEnabled: Boolean? = false,
    override val autoScrollDuration: Int? = null,
    override val shouldPivot: Boolean? = false
) : BaseHorizontalSnapRvData {

    // These three are not constructor parameters, so each new instance starts untracked,
    // scrollable and with position Int.MIN_VALUE.
    override var isTracked: Boolean = false
    override var isScrollEnabled: Boolean = true
    override var position: Int = Int.MIN_VALUE
    // Each spacing getter only returns the interface's default implementation through super, so
    // all spacing values come from BaseHorizontalSnapRvData.
    override val bottomSpacing: Int
        get() = super.bottomSpacing
    override val leftSpacing: Int
        get() = super.leftSpacing
    override val rightSpacing: Int
        get() = super.rightSpacing
    override val topSpacing: Int
        get() = super.topSpacing
}
