/*
 * A concrete, mutable implementation of BaseHorizontalSnapRvData. Its constructor takes each
 * constructor property, and only the item list and the snap helper are required. By default,
 * decorations are flagged on, staggered and center-zoom layout managers are off, and each instance
 * gets its own fresh RecyclerViewScrollData, so scroll state is not shared between lists.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData

/**
 * height and position default to Int.MIN_VALUE, a value that lies outside any real pixel size or
 * adapter index. Code reading them can therefore tell when they were never set.
 */
class CircularHorizontalSnapRvData(
    override var horizontalListItems: List<UniversalRvData>?,
    override var bgColor: ColorData? = null,
    override var listType: String? = null,
    override var snapHelperObject: SnapHelper,
    override var isDecorationAdded: Boolean? = true,
    override var shouldAddDecoration: Boolean? = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldUseStaggeredGridLayoutManager: Boolean = false,
    override var totalStaggeredGridLayoutManagerSpan: Int = BaseHorizontalSnapRvData.DEFAULT_STAGGERED_GRID_LAYOUT_MANAGER_TOTAL_SPAN,
    override val scrollData: RecyclerViewScrollData = RecyclerViewScrollData(),
    override val id: String? = null,
    override var loadMoreConfig: com.zomato.ui.atomiclib.snippets.LoadMoreConfig? = null,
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
    override val autoScrollEnabled: Boolean? = null,
    override val autoScrollDuration: Int? = null,
    override val shouldPivot: Boolean? = false
) : BaseHorizontalSnapRvData {
    // These flags sit outside the constructor, so every instance starts untracked with scrolling
    // enabled. Callers change them only after construction.
    override var isTracked: Boolean = false
    override var isScrollEnabled: Boolean = true

    // Like height, position starts at Int.MIN_VALUE until a caller assigns a real index.
    override var position: Int = Int.MIN_VALUE
}
