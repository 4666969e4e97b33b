/*
 * Holds everything needed to render one horizontally scrolling list row: its child items,
 * background, border and radius styling, spacing and decoration settings, snapping, staggered-grid
 * or flexbox layout flags, paging, load-more and tracking fields. It implements many holder and
 * provider interfaces, so generic list code can read each concern through its own interface
 * without knowing this class. Most properties are constructor parameters with defaults, and a few
 * are declared in the body to be set after construction. Several vars record runtime state next to
 * configuration: whether decoration or the completely-visible scroll listener was added, the last
 * load-more request state, and tracked flags.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.data.SnippetBackgroundConfigData
import com.zomato.ui.atomiclib.data.SnippetBorderGradientConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ItemDataHolder
import com.zomato.ui.atomiclib.data.interfaces.LoadMoreHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetDisplayable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollDataProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.OffsetRemovable
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Open, so subclasses can extend the row. The scrollData default is evaluated on each
 * construction, so every instance gets its own RecyclerViewScrollData unless one is passed in. The
 * height default of Int.MIN_VALUE stands apart from any real pixel size.
 */
open class HorizontalRvData(
    override var horizontalListItems: List<UniversalRvData>?,
    override var bgColor: ColorData? = null,
    override var listType: String? = null,
    var snippetBackgroundConfigData: SnippetBackgroundConfigData? = null,
    var bgGradient: GradientColorData? = null,
    var snapHelperObject: SnapHelper? = null,
    var isDecorationAdded: Boolean? = true,
    var internalSpacingDecoration: SpacingItemDecoration? = null,
    var shouldAddDecoration: Boolean? = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var shouldUseStaggeredGridLayoutManager: Boolean = false,
    var totalStaggeredGridLayoutManagerSpan: Int = DEFAULT_STAGGERED_GRID_LAYOUT_MANAGER_TOTAL_SPAN,
    override val scrollData: RecyclerViewScrollData = RecyclerViewScrollData(),
    var bgColorHex: String? = null,
    override var id: String? = null,
    override var loadMoreConfig: LoadMoreConfig? = null,
    override var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null,
    val shouldAddCompletelyVisibleScrollListener: Boolean = false,
    var isCompletelyVisibleScrollListenerAdded: Boolean = false,
    val shouldStopVideosOnScroll: Boolean = true,
    val snippetBorderGradientConfigData: SnippetBorderGradientConfigData? = null,
    val isOverScrollModeEnabled: Boolean = true,
    var shouldClipToPadding: Boolean = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null,
    override var identificationData: IdentificationData? = null,
    override var shouldRemoveOffset: Boolean? = null,
    var layoutConfigData: LayoutConfigData? = null,
    override var height: Int = Int.MIN_VALUE,
    override var noOfItemsPerScreen: Float? = null,
    override var border: Border? = null,
    override var subtitleData: TextData? = null,
    override var titleData: TextData? = null,
    var imageData: ImageData? = null,
    var showAsSingleSnippet: Boolean? = null,
    /** Whether the row is drawn with its border (snippetBorderGradientConfigData). */
    val shouldShowBorder: Boolean = false,
    /** The row's corner radius in px; null keeps the default. */
    val cornerRadius: Float? = null,
    /** Whether the row's item spacing is spread evenly between its items. */
    var shouldDivideItemsSpace: Boolean = false,
    /** Orientation the row's item decoration spaces its items in; null keeps the default. */
    var itemDecorationOrientation: Int? = null
) : BaseTrackingData(),
    UniversalRvData,
    BackgroundColorHolder,
    SpacingConfigurationHolder,
    HorizontalListContainer,
    IdentificationProvider,
    LoadMoreHolder,
    Identifiable,
    ScrollDataProvider,
    RadiusProvider,
    HighlightDataProvider,
    SnippetDisplayable,
    OffsetRemovable,
    RadiusConfigHolder,
    ItemDataHolder,
    BorderProvider {

    companion object {
        /**
         * With a total span of 1, a staggered grid has a single span, so every item sits in one
         * lane.
         */
        const val DEFAULT_STAGGERED_GRID_LAYOUT_MANAGER_TOTAL_SPAN = 1
    }

    // This flag is module-internal and is kept separate from the public isTracked below.
    internal var isHorizontalImpressionTracked: Boolean = false

    // Int.MIN_VALUE is never a valid adapter index, so it marks a row that has not yet been given
    // a position.
    override var position: Int = Int.MIN_VALUE

    override var isTracked: Boolean = false

    // Body property, not a constructor argument, so callers assign it after building the row. It
    // stays null otherwise.
    var itemAnimatorType: String? = null

    // Can hold the PagingConfig.ScrollToPositionConfig subclass, which adds a target position and
    // alignment. It defaults to null.
    var pageConfig: PagingConfig? = null

    // Defaults to false and can only be set after construction, separately from the constructor's
    // staggered-grid flag.
    var shouldUseFlexBoxLayoutManager: Boolean = false
}
