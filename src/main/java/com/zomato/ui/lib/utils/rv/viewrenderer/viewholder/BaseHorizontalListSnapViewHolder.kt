/*
 * Binds a horizontally scrolling list inside one row. `bind` picks a layout manager from the
 * data's flags, fills the adapter, adds or removes the spacing decoration, and then posts
 * `setupSnapIndicator` to run later. That method wires the page indicator to the list through
 * scroll listeners built on a `PagerSnapHelper`. The scroll position is kept in `data.scrollData`:
 * it is saved when the row leaves the window and restored when it returns. Both window callbacks
 * read the field set by `bind`, so they do nothing until the first bind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.recyclerview.SushiRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.AdapterProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.SnapCountScrollListener
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.SnapScrollListener
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicatorWithCount
import com.zomato.ui.lib.utils.CenterZoomLayoutManager
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

/**
 * Subclasses supply the adapter. The holder installs that adapter on the inner list on every bind
 * and also uses it for load-more.
 */
abstract class BaseHorizontalListSnapViewHolder<DATA : BaseHorizontalSnapRvData>(
    view: View,
    list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    val loadMoreCallback: LoadMoreCallback<HorizontalListContainer>? = null
) : RecyclerView.ViewHolder(view), WindowAttachListener, AdapterProvider {
    /**
     * Null until the first `bind`; the window callbacks and the posted indicator setup all read
     * through this reference.
     */
    var data: DATA? = null
    val recyclerView: SushiRecyclerView
    val bottomText: ZTextView
    val itemDecoration: SpacingItemDecoration
    /**
     * Mutable because `bind` can swap in a staggered, center-zoom or span-grid manager depending
     * on the data it receives.
     */
    var layoutManager: RecyclerView.LayoutManager
    val overflowIndicator: ViewPager2OverflowIndicatorWithCount
    companion object {

        const val DEFAULT_VALUE = 0
    }

    abstract override fun getAdapter(): UniversalAdapter
    /**
     * Final, so both adapter-access paths always return the same adapter that the subclass
     * provides.
     */
    final override fun getUniversalAdapter(): UniversalAdapter = getAdapter()

    init {

        recyclerView = itemView.findViewById(R.id.recyclerView)
        bottomText = itemView.findViewById(R.id.bottomText)
        // The spacing is read from resources inside a lambda, so the provider resolves it on
        // demand instead of storing a fixed number.
        itemDecoration = SpacingItemDecoration(
            BaseSpacingConfigurationProvider({
                itemView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            })
        )

        overflowIndicator = itemView.findViewById(R.id.dotsBottomIndicator)

        // The default manager, created before any data arrives. The decoration is attached here
        // once, and `bind` adds or removes it later.
        layoutManager = SpanLayoutConfigGridLayoutManager(itemView.context, orientation = RecyclerView.HORIZONTAL, itemAtPositionProvider = SnapItemProvider(this)).apply {
            recycleChildrenOnDetach = true
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
    }

    fun setupSnapIndicator(data: DATA) {

        // Returns early when there is no `PagerSnapHelper`, so the indicator's visibility and
        // margins stay as the previous bind left them.
        val snapHelperObject = data.snapHelperObject as? PagerSnapHelper ?: return
        val overflowIndicatorConfig = data.layoutData?.pagingConfig

        if (overflowIndicatorConfig != null) {
            overflowIndicator.apply {
                visibility = View.VISIBLE
                // The type string `"dash"` maps to 1; `"dot"`, null and any other value map to 0.
                setIndicatorConfig(IndicatorConfig(
                    when (overflowIndicatorConfig.indicatorType) {
                        "dash" -> 1
                        "dot" -> 0
                        else -> 0
                    }
                ))
                // The holder is reused across binds, so the old listeners are detached before new
                // ones are attached, to keep them from stacking on the same list.
                indicator.detachListeners()
                scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
                // This count comes from the data's own list, while the inner indicator below takes
                // its count from the adapter; the two are read separately.
                val itemCount: Int? = data.horizontalListItems?.size

                this.recyclerView = this@BaseHorizontalListSnapViewHolder.recyclerView

                indicator.apply {
                    val adapterItemCount = this@BaseHorizontalListSnapViewHolder.recyclerView.adapter?.itemCount
                    recyclerView = this@BaseHorizontalListSnapViewHolder.recyclerView
                    this@BaseHorizontalListSnapViewHolder.recyclerView.layoutManager?.let { manager ->
                        scrollListener?.let { listener ->
                            this@BaseHorizontalListSnapViewHolder.recyclerView.removeOnScrollListener(listener)
                        }
                        // A new listener is created for the current snap helper and layout
                        // manager, so it follows whichever manager `bind` installed.
                        scrollListener = SnapScrollListener(snapHelperObject, manager, this)
                        scrollListener?.let { listener ->
                            this@BaseHorizontalListSnapViewHolder.recyclerView.addOnScrollListener(listener)
                        }
                        // When the list has no adapter, the indicator keeps the count from its
                        // previous setup.
                        if (adapterItemCount != null) {
                            count = adapterItemCount
                        }
                    }
                }

                this@BaseHorizontalListSnapViewHolder.recyclerView.layoutManager?.let { manager ->

                    overflowIndicator.scrollListener?.let { listener ->
                        this@BaseHorizontalListSnapViewHolder.recyclerView.removeOnScrollListener(listener)
                    }
                    // A second listener drives the count version of the indicator. It is
                    // registered on the same list alongside the inner indicator's listener.
                    overflowIndicator.scrollListener = SnapCountScrollListener(
                        snapHelperObject,
                        manager,
                        overflowIndicator
                    )
                    overflowIndicator.scrollListener?.let { listener ->
                        this@BaseHorizontalListSnapViewHolder.recyclerView.addOnScrollListener(listener)
                    }

                    if (itemCount != null) {
                        overflowIndicator.count = itemCount
                    }
                }

                setSelectedIndicatorColor(
                    ViewUtils.getColor(itemView.context, overflowIndicatorConfig.selectedColor))
                setDefaultIndicatorColor(
                    ViewUtils.getColor(itemView.context, overflowIndicatorConfig.unSelectedColor))
                setIndicatorTextColor(
                    ViewUtils.getColor(itemView.context, overflowIndicatorConfig.indicatorTextColor))
                // A missing `showCountText` counts as false, so the count text stays hidden.
                showCountText = overflowIndicatorConfig.showCountText == true
            }
        } else {
            overflowIndicator.visibility = View.GONE
        }

        // The bottom margin depends on `bottomText` visibility. `bind` sets that visibility before
        // this setup runs, because this setup is posted.
        ViewUtils.setMarginDimens(
            overflowIndicator,
            bottom = if (bottomText.visibility == View.VISIBLE)
                R.dimen.sushi_spacing_macro
            else R.dimen.sushi_spacing_femto
        )
    }

    /**
     * The analytics object is passed as the change payload, so the adapter gets a partial update
     * instead of a full rebind.
     */
    open fun notifyAdapterItem(index: Int, analyticsData: Any?) {
        getAdapter().notifyItemChanged(index, analyticsData)
    }

    override fun onAttachToWindow() {
        // Restores the saved scroll position unless a reset was requested
        if (data?.scrollData?.shouldSaveScrollState != false) {
            // The outer check also passes when `data` or `scrollData` is null, but this `let`
            // skips those cases, so restoring happens only when `shouldSaveScrollState` is true.
            data?.scrollData?.let { scrollData ->
                if (scrollData.shouldResetScroll) {
                    // A reset request is used once: the flag is cleared and the saved state is
                    // dropped, so the list keeps the layout manager's own position.
                    scrollData.shouldResetScroll = false
                    scrollData.scrollState = null
                } else {
                    scrollData.scrollState?.let {
                        recyclerView.layoutManager?.onRestoreInstanceState(it)
                        // The saved state is cleared after one restore, so a later attach without
                        // a new save does not apply it again.
                        scrollData.scrollState = null
                    }
                }
            }
        }
    }

    override fun onDetachFromWindow() {
        data?.scrollData?.let { scrollData ->
            if (scrollData.shouldSaveScrollState) {
                // The position is captured only when saving is enabled; the result may be null if
                // no layout manager is set.
                scrollData.scrollState = recyclerView.layoutManager?.onSaveInstanceState()
            }
        }
    }

    open fun bind(data: DATA) {

        // Stored first so the window callbacks and the posted indicator setup see this item.
        this.data = data
        bottomText.apply {
            ZTextData.Companion.create(14, data.bottomText).let {
                ViewUtils.setTextData(this, it)
            }
            // A null `bottomText` hides the view, which also selects the smaller indicator margin
            // in `setupSnapIndicator`.
            visibility = data.bottomText?.let {
                View.VISIBLE
            } ?: View.GONE
        }

        // The load-more state is copied from the data on every bind, so each item carries its own
        // pagination progress.
        getAdapter().loadMoreState = data.lastRequestLoadMoreRequestState
        // The bridge is installed only while the adapter has no provider, so the first callback
        // and holder pair stays in place for later binds.
        if (getAdapter().loadMoreProvider == null) {
            loadMoreCallback?.let {
                getAdapter().setLoadMoreProvider(HorizontalSnapAdapterBridge(it, this))
            }
        }

        // Flag priority is staggered, then center zoom, then the span grid.
        if (data.shouldUseStaggeredGridLayoutManager) {
            val spanCount =
                (layoutManager as? StaggeredGridLayoutManager)?.spanCount
            // A new staggered manager is built only when the type or span count changes. For
            // example, a current 2-span manager with data asking for 3 gets replaced; one with 3
            // spans is kept.
            if (layoutManager !is StaggeredGridLayoutManager ||
                spanCount != data.totalStaggeredGridLayoutManagerSpan
            ) {

                layoutManager =
                    StaggeredGridLayoutManager(
                        data.totalStaggeredGridLayoutManagerSpan,
                        RecyclerView.HORIZONTAL
                    )
            }
        } else if (data.shouldUseCenterZoomLayoutManager) {

            // The center-zoom manager is rebuilt on every bind, and a null `shouldPivot` is
            // treated as false. The side padding is set only in this branch; the other branches do
            // not reset it.
            layoutManager =
                CenterZoomLayoutManager(
                    itemView.context,
                    RecyclerView.HORIZONTAL,
                    false,
                    data.magnifyingFactor,
                    data.shouldPivot ?: false
                )

            // Padding at the start and end of the list
            recyclerView.setPadding(
                ViewUtils.getDimen(R.dimen.sushi_spacing_loose, itemView.context),
                0,
                ViewUtils.getDimen(R.dimen.sushi_spacing_loose, itemView.context),
                0
            )

        } else {

            // An existing span-grid manager is reused, so rebinding this layout does not replace
            // the manager.
            if (layoutManager !is SpanLayoutConfigGridLayoutManager) {
                layoutManager =
                    SpanLayoutConfigGridLayoutManager(
                        itemView.context,
                        orientation = RecyclerView.HORIZONTAL,
                        itemAtPositionProvider = SnapItemProvider(this)
                    ).apply {
                        recycleChildrenOnDetach = true
                    }
            }
        }

        (layoutManager as? SpanLayoutConfigGridLayoutManager)?.scrollEnabled = data.isScrollEnabled
        // The chosen manager is assigned before the adapter and items, so the new items are laid
        // out by it.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = getAdapter()
        getAdapter().apply {
            // A null item list becomes an empty one, which clears any items left from an earlier
            // bind.
            this.replaceItems(data.horizontalListItems ?: mutableListOf())
        }

        // Removing before adding keeps the decoration from being attached twice. A null
        // `shouldAddDecoration` leaves the decoration unchanged.
        if (data.shouldAddDecoration == true && data.isDecorationAdded != true) {
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
            data.isDecorationAdded = true
        } else if (data.shouldAddDecoration == false) {
            recyclerView.removeItemDecoration(itemDecoration)
            data.isDecorationAdded = false
        }

        // Posted so the indicator is wired after the adapter and layout manager above are in place
        // and the list has had a chance to lay out.
        itemView.post {
            setupSnapIndicator(data)
        }
    }


}
