/*
 * Defines the contract for the data behind a horizontally scrolling, snapping list. It covers the
 * child items, their layout and spacing, colours, load-more paging, scroll state and auto-scroll
 * settings. Most members restate properties of the listed supertypes. The extra ones are mostly
 * flags and choices for the renderer. The mutable "is...Added" flags record one-time setup, such
 * as decorations or a scroll listener, so the holder of the data can see whether that setup was
 * already done.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.LoadMoreHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetDisplayable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollDataProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.utils.autoscroll.AutoScrollConfig

interface BaseHorizontalSnapRvData :
    UniversalRvData,
    BackgroundColorHolder,
    SpacingConfigurationHolder,
    HorizontalListContainer,
    LoadMoreHolder,
    Identifiable,
    ScrollDataProvider,
    GradientColorAccessor,
    SnippetDisplayable,
    AutoScrollConfig {
    override val horizontalListItems: List<UniversalRvData>?
    override var bgColor: ColorData?
    override val listType: String?
    var snapHelperObject: SnapHelper
    /**
     * The first property records whether decorations have been attached, and the second asks for
     * them. Both are nullable, so each reader must decide what null means.
     */
    var isDecorationAdded: Boolean?
    var shouldAddDecoration: Boolean?
    override val spacingConfiguration: SpacingConfiguration?
    var shouldUseStaggeredGridLayoutManager: Boolean
    /**
     * This is the span count used when shouldUseStaggeredGridLayoutManager is true. Implementers
     * can default it to DEFAULT_STAGGERED_GRID_LAYOUT_MANAGER_TOTAL_SPAN.
     */
    var totalStaggeredGridLayoutManagerSpan: Int
    override val scrollData: RecyclerViewScrollData
    override val id: String?
    override var loadMoreConfig: LoadMoreConfig?
    override var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState?
    val shouldAddCompletelyVisibleScrollListener: Boolean
    /**
     * This works with shouldAddCompletelyVisibleScrollListener: the val asks for the listener, and
     * this var records that it has been attached.
     */
    var isCompletelyVisibleScrollListenerAdded: Boolean
    var bottomText: TextData?
    var shouldUseCenterZoomLayoutManager: Boolean
    val layoutData: LayoutData?
    override var gradientColorData: GradientColorData?
    override var height: Int
    override var noOfItemsPerScreen: Float?
    val magnifyingFactor: Float?
    override val autoScrollEnabled: Boolean?
    override val autoScrollDuration: Int?
    val shouldPivot: Boolean?
    var isTracked: Boolean
    var isScrollEnabled: Boolean
    override var position: Int

    companion object {
        /**
         * A single span is the default total for the staggered grid layout manager.
         */
        const val DEFAULT_STAGGERED_GRID_LAYOUT_MANAGER_TOTAL_SPAN = 1
    }
}
