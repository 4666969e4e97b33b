/*
 * Hosts a dining home screen inside a search fragment base class, restyling the search bar and its
 * container as the app bar moves between expanded and collapsed states. The container style comes
 * from the view model's searchBarContainerData; it is applied on each emission and kept for later
 * app-bar offset changes. handleRequestType turns each request type into a loading state, such as
 * a progress or shimmer footer, cleared lists, or four shimmer rows swapped in below the pill
 * rail. After each loading state it resets the location views. Item decorations take spacing,
 * background, border and gradient from the interfaces each adapter item implements. Status bar
 * style and the gold toggle page type follow tab visibility, and sticky pill headers are handed
 * off to ZLiveStickyHeaderLogicHandler.
 */
package com.zomato.dining.zomatoLive

import android.graphics.PathEffect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.goldtoggle.GoldToggleListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.commons.TabProvider
import com.zomato.dining.home.DiningHomeLoadMoreViewHolder
import com.zomato.dining.search.data.SearchBarContainerData
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarProvider
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import com.zomato.ui.lib.utils.CurrentStatusBar

class ZomatoLiveHomeFragment : DiningSearchV14Fragment() {
    /**
     * Looked up in initViews. The corner radius calls in observeSearchBarData and
     * onAppBarOffsetChanged dereference it with !!, so both need initViews to have run and found
     * the view.
     */
    var searchContainer: FrameLayout? = null
    /**
     * Taken from the parent chain in initViews. setUserVisibleHint reads the live tab's page type
     * from it.
     */
    var tabHost: TabProvider? = null
    /**
     * Cached result of tabHost != null. While true, getSearchQuery returns null and ignores the
     * base class query.
     */
    var hasTabHost = false
    /**
     * Last value emitted by viewModel.searchBarContainerData. Until the first emission,
     * onAppBarOffsetChanged does nothing because it only runs inside a let on this field.
     */
    var searchBarContainerData: SearchBarContainerData? = null

    /** Sticky header: pill rows that scrolled off the top are shown in these views, in order. */
    val stickyHeaderLogicHandler = ZLiveStickyHeaderLogicHandler()
    /**
     * Passed after pillView, in this order, as the list of header views given to
     * stickyHeaderLogicHandler.
     */
    var secondPillView: com.zomato.android.zcommons.filters.pills.view.HorizontalPillView? = null
    var thirdPillView: com.zomato.android.zcommons.filters.pills.view.HorizontalPillView? = null
    var fourthPillView: com.zomato.android.zcommons.filters.pills.view.HorizontalPillView? = null
    var fifthPillView: com.zomato.android.zcommons.filters.pills.view.HorizontalPillView? = null
    /**
     * Passed unchanged to the sticky header handler on every updateStickyHeader call.
     */
    var stickyEnabled: Boolean = true
    /** Distance of the sticky header from the top (below the search bar). */
    var headerOffset: Int = 0

    /**
     * Starts as sushi_black and changes only through setBackgroundColor. getBackgroundColor
     * returns it as stored.
     */
    private var currentBackgroundColor: Int = ResourceUtils.getColor(R.color.sushi_black)

    fun getBackgroundColor() = currentBackgroundColor

    fun setBackgroundColor(color: Int) {
        currentBackgroundColor = color
    }

    /**
     * Same color resource as getFallbackColor, read through ResourceUtils rather than
     * AtomicLibGlobals. handleRequestType passes it to the shimmer payload on TAB_REFRESH.
     */
    fun getDefaultColor() = ResourceUtils.getColor(R.color.sushi_night_100)

    fun getFallbackColor() = AtomicLibGlobals.getColor(R.color.sushi_night_100)

    override fun observeSearchBarData() {
        super.observeSearchBarData()

        // Each emission is stored first so later app-bar offset changes can restyle from it. The
        // branch is then chosen from the app bar's current state.
        viewModel.searchBarContainerData.observe(
            viewLifecycleOwner,
            { searchBarData ->

                this.searchBarContainerData = searchBarData

                // Only an EXPANDED state uses expandedState. Collapsed, idle, or a null
                // appBarListener all fall to collapsedState, so a missing listener always gives
                // collapsed styling.
                if (appBarListener?.state == AppBarStateChangeListener.State.EXPANDED) {
                    searchContainer?.setBackgroundColor(
                        context?.run {
                            // The color falls back to sushi_night_100 in two cases: when the data
                            // color does not resolve, and when there is no context. The search bar
                            // below gets the same color as its container.
                            ViewUtils.resolveColor(this, searchBarData?.expandedState?.bgColorData)
                                ?: ResourceUtils.getColor(R.color.sushi_night_100)
                        } ?: ResourceUtils.getColor(R.color.sushi_night_100))

                    searchBar?.setBackgroundColor(
                        context?.run {
                            ViewUtils.resolveColor(this, searchBarData?.expandedState?.bgColorData)
                                ?: ResourceUtils.getColor(R.color.sushi_night_100)
                        } ?: ResourceUtils.getColor(R.color.sushi_night_100))

                    // The radius is converted from cornerRadiusData with ViewUtils.toPx. With no
                    // radius data, corners become 0, i.e. square.
                    ViewUtils.applyCornerRadius(
                        searchContainer!!,
                        searchBarData?.expandedState?.cornerRadiusData?.let { ViewUtils.toPx(it).toFloat() } ?: 0.0f
                    )
                } else {
                    searchContainer?.setBackgroundColor(
                        context?.run {
                            ViewUtils.resolveColor(this, searchBarData?.collapsedState?.bgColorData)
                                ?: ResourceUtils.getColor(R.color.sushi_night_100)
                        } ?: ResourceUtils.getColor(R.color.sushi_night_100))

                    searchBar?.setBackgroundColor(
                        context?.run {
                            ViewUtils.resolveColor(this, searchBarData?.collapsedState?.bgColorData)
                                ?: ResourceUtils.getColor(R.color.sushi_night_100)
                        } ?: ResourceUtils.getColor(R.color.sushi_night_100))

                    ViewUtils.applyCornerRadius(
                        searchContainer!!,
                        searchBarData?.collapsedState?.cornerRadiusData?.let { ViewUtils.toPx(it).toFloat() } ?: 0.0f
                    )
                }
            }
        )
    }

    /**
     * Applies light status icons only when showStatusBar is set. It is called on becoming visible
     * and on every onStatusBarChanged.
     */
    override fun setupStatusBar() {
        if (showStatusBar) {
            (getFromParent(StatusBarProvider::class.java))?.setStatusBarConfig(
                StatusBarConfig.LIGHT_STATUS_ICON_DARK_COLOR
            )
        }
    }

    override fun initViews() {
        super.initViews()

        val rootView = view
        searchContainer = rootView?.findViewById(R.id.searchContainer)

        topBackground?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
        bottomBackground?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))

        // Resolved after super.initViews. hasTabHost is derived from this single lookup and is not
        // refreshed later.
        tabHost = getFromParent(TabProvider::class.java)
        hasTabHost = tabHost != null
    }

    /* Search Logic */
    override fun getSearchQuery(): String? {
        return if (hasTabHost) {
            null
        } else {
            super.getSearchQuery()
        }
    }

    /**
     * Ignores the query value and only resets the location views.
     */
    fun onSearchQueryChanged(query: String?) {
        resetLocationViews()
    }

    /**
     * Each request type picks a loading presentation. resetLocationViews then runs for every type,
     * including ones that match no branch.
     */
    override fun handleRequestType() {
        when (viewModel.requestType) {
            RequestType.LOAD_MORE -> universalAdapter.setLoadMoreState(
                UniversalAdapter.LoadMoreRequestState.STARTED,
                DiningHomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(progressValue)
            )
            RequestType.FILTERS -> {
                // Only when the current filter asks for a reload below the rail are the rows after
                // the rail swapped for shimmers. Otherwise a shimmer footer is shown.
                if (viewModel.currentFilterInfo?.reloadDataBelowFilterRail == true) {
                    // Index just after the first MIXED_PILLS horizontal list. With no such row,
                    // indexOfFirst gives -1 and startIndex becomes 0, so the whole list is
                    // replaced. Example: rail at 2 in 10 items gives startIndex 3; rows 3..9 (7
                    // rows) are removed and shimmers land at 3..6.
                    val startIndex: Int = universalAdapter.items.indexOfFirst { it is HorizontalListContainer && it.listType == "MIXED_PILLS" }.let { it + 1 }

                    try {
                        val adapterData = universalAdapter.items
                        val shimmerCount = 4
                        val subList = adapterData.subList(startIndex, universalAdapter.itemCount)
                        val removedCount = subList.size
                        // The sublist is copied with toList so that removeAll does not read a view
                        // of the list it is changing.
                        adapterData.removeAll(subList.toList())

                        val shimmerData = mutableListOf<UniversalRvData>().apply {
                            repeat(shimmerCount) {
                                add(ShimmerSnippetV2ResCardType11())
                            }
                        }

                        // Shimmers are appended to the end. After the removal that end is
                        // startIndex, which matches the positions used in the notify calls.
                        adapterData.addAll(shimmerData)

                        // The rows below the rail are reported as removed and the shimmer rows as
                        // inserted at the same position.
                        universalAdapter.notifyItemRangeRemoved(startIndex, removedCount)
                        universalAdapter.notifyItemRangeInserted(startIndex, shimmerCount)
                    } catch (e: Exception) {
                        // Any exception while reshaping the list is logged. The code then falls
                        // back to the same shimmer footer used when no rail reload is requested.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)

                        // fall back to shimmer loading at the end of the list
                        universalAdapter.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.STARTED,
                            DiningHomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(progressValue)
                        )
                    }
                } else {
                    universalAdapter.setLoadMoreState(
                        UniversalAdapter.LoadMoreRequestState.STARTED,
                        DiningHomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(progressValue)
                    )
                }

            }
            // Here the shimmer payload gets getDefaultColor(), while the other payloads receive
            // progressValue.
            RequestType.TAB_REFRESH -> universalAdapter.setLoadMoreState(
                UniversalAdapter.LoadMoreRequestState.STARTED,
                DiningHomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(getDefaultColor())
            )
            // A full load clears both the pill adapter and the main adapter before the overlay
            // type is set.
            RequestType.NORMAL -> {
                pillView?.adapter?.clearItems()
                universalAdapter.clearItems()

                overlay?.overlayType = 3

            }
            RequestType.PULL_TO_REFRESH -> {
                overlay?.overlayType = 0
            }
            else -> {}
        }

        resetLocationViews()
    }

    /**
     * Shows the loading view and resets the content container's height to wrap_content. It also
     * hides the location inner container and paints the left action white.
     */
    fun resetLocationViews() {
        loadingView?.visibility = View.VISIBLE
        (contentContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentContainer?.parent?.requestLayout()
        }

        locationSnippet?.findViewById<View>(R.id.location_inner_container)?.visibility = View.GONE
        locationSnippet?.setLeftActionColor(ResourceUtils.getColor(R.color.sushi_white))
    }

    /**
     * Removes every observer of the bookmark success live data registered under
     * viewLifecycleOwner.
     */
    fun removeBookmarkObservers() {
        viewModel.triggerBookmarkSuccessActionLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * The base styling runs first, then parts of it are overridden. With null searchBarData only
     * the base styling applies.
     */
    override fun applySearchBarData(searchBarData: SearchBarData?) {
        super.applySearchBarData(searchBarData)

        searchBarData?.run {

            // Container fill and stroke both resolve from bgColor, so the stroke matches the fill.
            // Without a context both are passed as null.
            searchBar?.applyContainerStyleDefaults(
                customContainerColor = context?.let { ViewUtils.resolveColor(it, bgColor) },
                customStrokeColor = context?.let { ViewUtils.resolveColor(it, bgColor) },
                horizontalPadding = R.dimen.sushi_spacing_base,
                verticalPadding = R.dimen.sushi_spacing_nano
            )

            searchContainer?.apply {
                // Keeps the existing start, top and end padding and sets only the bottom to
                // sushi_spacing_macro.
                setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                )
            }

            // Uses the same bgColor for the mic separator, falling back to sushi_grey_500 when it
            // cannot resolve.
            searchBar?.setMicSeparatorColor(
                context?.let { ViewUtils.resolveColor(it, bgColor) }
                    ?: ResourceUtils.getColor(R.color.sushi_grey_500)
            )
        }
    }

    /**
     * Does nothing once the fragment is not added. Otherwise it forwards the pill views, modal
     * map, offset and start position to the handler, always with false as the last argument.
     */
    fun updateStickyHeader(stickyHeaderStartPosition: Int, withAnimation: Boolean) {
        if (isAdded) {
            stickyHeaderLogicHandler.handleStickyHeader(
                stickyHeadContainer,
                universalAdapter,
                listOf(
                    pillView,
                    secondPillView,
                    thirdPillView,
                    fourthPillView,
                    fifthPillView
                ),
                stickyEnabled,
                withAnimation,
                viewModel.modalMap,
                headerOffset,
                stickyHeaderStartPosition,
                false
            )
        }
    }

    /**
     * Four decorations are added in order: spacing, background, border, gradient. RecyclerView
     * draws item decorations in the order they are added.
     */
    override fun addItemDecorations() {
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                ZomatoLiveHomeSpacingConfig(
                    betweenSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    adapter = universalAdapter
                )
            )
        )

        recyclerView?.addItemDecoration(
            BackgroundDecoration(
                object : BackgroundDecoration.DataProvider {
                    // Null when the position is out of range, the item is not a
                    // BackgroundColorHolder, it has no bgColor, or there is no context.
                    override fun getBackgroundColor(position: Int): Int? {
                        return (ListUtils.getOrNull(position, universalAdapter.items) as? BackgroundColorHolder)?.bgColor?.let { bgColor ->
                            context?.let {
                                ViewUtils.resolveColor(it, bgColor)
                            }
                        }
                    }

                    override fun getBottomRadius(position: Int): Float? {
                        return (ListUtils.getOrNull(position, universalAdapter.items) as? RadiusProvider)?.bottomRadius
                    }

                    override fun getTopRadius(position: Int): Float? {
                        return (ListUtils.getOrNull(position, universalAdapter.items) as? RadiusProvider)?.topRadius
                    }

                    // Insets apply only to items that carry a bgColor. Such items get
                    // sushi_spacing_base on left and right and dimen_16 on top; every item gets a
                    // null bottom spacing.
                    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider {
                        return object : BackgroundDecoration.SpacingProvider {
                            override fun getBottomSpacing(position: Int): Int? = null

                            override fun getLeftSpacing(position: Int): Int {
                                return if ((universalAdapter.getItemOrNull(position) as? BackgroundColorHolder)?.bgColor != null) {
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                } else {
                                    0
                                }
                            }

                            override fun getRightSpacing(position: Int): Int {
                                return if ((universalAdapter.getItemOrNull(position) as? BackgroundColorHolder)?.bgColor != null) {
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                } else {
                                    0
                                }
                            }

                            override fun getTopSpacing(position: Int): Int {
                                return if ((universalAdapter.getItemOrNull(position) as? BackgroundColorHolder)?.bgColor != null) {
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)
                                } else {
                                    0
                                }
                            }
                        }
                    }

                    // The remaining hooks all return null, so only the color, radius and spacing
                    // above drive this decoration.
                    override fun getItemData(position: Int): GradientColorAccessor? = null

                    override fun getLabelPosition(position: Int): String? = null

                    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

                    override fun getAccentColor(position: Int): Int? = null

                    override fun getGradientStop(position: Int): Float? = null

                    override fun getCornerRadius(position: Int): CornerRadiusData? = null

                    override fun isShadowEnabled(position: Int): Boolean? = null

                }
            )
        )

        recyclerView?.addItemDecoration(
            BorderDecoration(
                object : BorderDecoration.DataProvider {
                    // Uses the first entry of the item's border colors and falls back to
                    // transparent. Items with no BorderProvider or no colors therefore get a
                    // transparent border.
                    override fun getBorderColor(position: Int): Int {
                        val context = requireContext()
                        val colorData = (universalAdapter.getItemOrNull(position) as? BorderProvider)?.border?.colors?.let {
                            ListUtils.getOrNull(0, it)
                        }
                        return ViewUtils.resolveColor(context, colorData)
                            ?: ResourceUtils.getColor(R.color.color_transparent)
                    }

                    // A list is returned only for two or more colors, and colors that do not
                    // resolve are dropped. A single-color border yields null here, and its color
                    // is carried only by getBorderColor.
                    override fun getBorderColors(position: Int): List<Int>? {
                        return (universalAdapter.getItemOrNull(position) as? BorderProvider)?.border?.colors?.run {
                            takeIf { it.size > 1 }?.mapNotNull { ViewUtils.resolveColorOrNull(requireContext(), it) }?.toMutableList()
                        }
                    }

                    override fun getBorderPathEffect(position: Int): PathEffect? {
                        return null
                    }

                    override fun getBorderRadius(position: Int): Float? {
                        // Border radius and width are converted with ViewUtils.toPx. Null when the
                        // item has no border or no value.
                        return (universalAdapter.getItemOrNull(position) as? BorderProvider)?.border?.radius?.let { ViewUtils.toPx(it).toFloat() }
                    }

                    override fun getBorderWidth(position: Int): Float? {
                        return (universalAdapter.getItemOrNull(position) as? BorderProvider)?.border?.width?.let { ViewUtils.toPx(it).toFloat() }
                    }

                    override fun getBorderConfig(position: Int): Border.Config? {
                        return (universalAdapter.getItemOrNull(position) as? BorderProvider)?.border?.config
                    }

                    // Divider margins are size_12 on each side, and the width is dimen_16 for
                    // every position.
                    override fun getDividerConfig(): BorderDecoration.DividerConfig {
                        return object : BorderDecoration.DividerConfig {
                            override fun onBindDivider() {}

                            override fun getDividerStartMargin(): Int {
                                return ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
                            }

                            override fun getDividerEndMargin(): Int {
                                return ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
                            }

                            override fun getDividerWidth(position: Int): Int {
                                return ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)
                            }
                        }
                    }

                    override fun onBindBorder() {}
                }
            )
        )

        recyclerView?.addItemDecoration(
            GradientDecoration(
                object : GradientDecoration.DataProvider {
                    // Only items implementing GradientColorAccessor give a value. Out-of-range
                    // positions give null.
                    override fun getItemAt(position: Int): GradientColorAccessor? {
                        return  ListUtils.getOrNull(position, universalAdapter.items) as? GradientColorAccessor
                    }
                }
            )
        )
    }

    /**
     * Restyles from the stored container data. Values below 0.9 use expandedState, and 0.9 and
     * above use collapsedState; for example, 0.5 is expanded and 0.95 is collapsed. Color and
     * radius fallbacks match observeSearchBarData.
     */
    override fun onAppBarOffsetChanged(verticalOffsetNormalised: Float) {
        searchBarContainerData?.let {
            if (verticalOffsetNormalised < 0.9f) {
                searchContainer?.setBackgroundColor(
                    context?.run {
                        ViewUtils.resolveColor(this, it.expandedState?.bgColorData)
                            ?: ResourceUtils.getColor(R.color.sushi_night_100)
                    } ?: ResourceUtils.getColor(R.color.sushi_night_100))

                searchBar?.setBackgroundColor(
                    context?.run {
                        ViewUtils.resolveColor(this, it.expandedState?.bgColorData)
                            ?: ResourceUtils.getColor(R.color.sushi_night_100)
                    } ?: ResourceUtils.getColor(R.color.sushi_night_100))

                ViewUtils.applyCornerRadius(
                    searchContainer!!,
                    it.expandedState?.cornerRadiusData?.let { radius -> ViewUtils.toPx(radius).toFloat() } ?: 0.0f
                )
            } else {
                searchContainer?.setBackgroundColor(
                    context?.run {
                        ViewUtils.resolveColor(this, it.collapsedState?.bgColorData)
                            ?: ResourceUtils.getColor(R.color.sushi_night_100)
                    } ?: ResourceUtils.getColor(R.color.sushi_night_100))

                searchBar?.setBackgroundColor(
                    context?.run {
                        ViewUtils.resolveColor(this, it.collapsedState?.bgColorData)
                            ?: ResourceUtils.getColor(R.color.sushi_night_100)
                    } ?: ResourceUtils.getColor(R.color.sushi_night_100))

                ViewUtils.applyCornerRadius(
                    searchContainer!!,
                    it.collapsedState?.cornerRadiusData?.let { radius -> ViewUtils.toPx(radius).toFloat() } ?: 0.0f
                )
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // On becoming visible, the page type is reported to the gold toggle listener, and then the
        // status bar is styled.
        if (isVisibleToUser) {

            val tab = tabHost?.findTab(TabEnum.TAB_TYPE_ZOMATO_LIVE.id)

            // Takes the page type of the first item in the tab's HomeTabSnippet. If that yields
            // nothing, it uses the first subtab's page type; when both are missing, null is
            // reported.
            val pageTypeEnum = (tab?.subTabsV2?.data as? HomeTabSnippet)
                ?.items
                ?.let { ListUtils.getOrNull(0, it) }
                ?.pageTypeEnum
                ?: tab
                    ?.subtabs
                    ?.let { ListUtils.getOrNull(0, it) }
                    ?.pageTypeEnum

            (getFromParent(GoldToggleListener::class.java))?.onPageTypeChanged(pageTypeEnum)

            setupStatusBar()

        } else {
            (getFromParent(StatusBarProvider::class.java))?.setStatusBarConfig(
                StatusBarConfig.DARK_STATUS_ICON_LIGHT_COLOR
            )
        }
    }

    /**
     * Any status bar change reapplies this fragment's style. That style remains gated by
     * showStatusBar.
     */
    override fun onStatusBarChanged(statusBar: CurrentStatusBar) {
        setupStatusBar()
    }

    companion object
}
