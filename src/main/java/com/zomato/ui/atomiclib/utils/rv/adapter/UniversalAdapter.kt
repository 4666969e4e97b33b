/*
 * Extends BaseAdapter with paging, a footer row and impression tracking. A LoadMoreProvider adds a
 * renderer for a trailing load-more row, and updateLoadMoreState keeps that row in step with the
 * request state. Binding a row near the end posts a check that asks the provider for the next
 * page. When a row's view is attached, its tracking data is sent once as an impression and a
 * click-tracking touch listener is set on it.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.views.ClickTrackingTouchListener
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionExcludedData
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorInfo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * The renderer list is cast without a check, so every element must be a ViewRenderer for
 * UniversalRvData.
 */
open class UniversalAdapter(list: List<*>) : BaseAdapter<UniversalRvData>(list as List<ViewRenderer<UniversalRvData, *>>) {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var loadMoreProvider: LoadMoreProvider? = null
    @JvmField
    var footerProvider: FooterProvider? = null
    /**
     * Last state passed to updateLoadMoreState, or null before any request and after resetState;
     * the next page is only requested while it is null or FINISHED.
     */
    @JvmField
    var loadMoreState: LoadMoreRequestState? = null

    enum class LoadMoreRequestState {
        STARTED, ERROR, FINISHED
    }

    /**
     * Keeps the provider and registers a footer renderer built from it with the view type manager,
     * so footer data rows get a view type.
     */
    fun setFooterProvider(provider: FooterProvider) {
        this.footerProvider = provider
        val footerRenderer = UniversalFooterViewRenderer(provider)
        viewTypeManager.addRenderer(footerRenderer as ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>)
    }

    /**
     * Without a load-more provider, updateLoadMoreState returns at once and no next page is ever
     * requested.
     */
    fun setLoadMoreProvider(provider: LoadMoreProvider) {
        this.loadMoreProvider = provider
        val universalLoadMoreRenderer = UniversalLoadMoreRenderer(provider)
        viewTypeManager.addRenderer(universalLoadMoreRenderer as ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>)
    }

    /**
     * True only when the last row is a LoadMoreRendererData; an empty adapter has none.
     */
    fun hasLoadMoreItem(): Boolean {
        val itemCount = itemCount
        return if (itemCount <= 0) {
            false
        } else getItemOrNull(itemCount - 1) is UniversalLoadMoreRenderer.LoadMoreRendererData
    }

    /**
     *
     * @param loadMoreState State of the LM request.
     */
    fun updateLoadMoreState(loadMoreState: LoadMoreRequestState, payload: Any? = null, trackingErrorMessage: String? = null) {
        // STARTED and ERROR update the load-more row in place and refresh it, or append a new one
        // if the last row is something else; FINISHED removes that row. With no provider nothing
        // changes, not even the stored state.
        if (loadMoreProvider == null) return
        this.loadMoreState = loadMoreState
        when (loadMoreState) {
            LoadMoreRequestState.STARTED -> if (loadMoreProvider != null) {
                val hasLoadMoreItem = hasLoadMoreItem()
                if (hasLoadMoreItem) {
                    // The load-more row is always last, so itemCount - 1 is its position, and
                    // hasLoadMoreItem has just checked its type, which makes the cast hold.
                    val itemIndex = itemCount - 1
                    val data = getItem(itemIndex) as UniversalLoadMoreRenderer.LoadMoreRendererData
                    data.state = loadMoreState
                    data.payload = payload
                    data.trackingErrorMessage = trackingErrorMessage
                    notifyItemChanged(itemIndex)
                } else addItemToEnd(UniversalLoadMoreRenderer.LoadMoreRendererData(loadMoreState, payload))
            }
            LoadMoreRequestState.ERROR -> if (loadMoreProvider != null && loadMoreState != LoadMoreRequestState.FINISHED) {
                val hasLoadMoreItem = hasLoadMoreItem()
                if (hasLoadMoreItem) {
                    val itemIndex = itemCount - 1
                    val data = getItem(itemIndex) as UniversalLoadMoreRenderer.LoadMoreRendererData
                    data.state = loadMoreState
                    data.payload = payload
                    data.trackingErrorMessage = trackingErrorMessage
                    notifyItemChanged(itemIndex)
                } else addItemToEnd(UniversalLoadMoreRenderer.LoadMoreRendererData(loadMoreState, payload))
            }
            LoadMoreRequestState.FINISHED -> {
                if (loadMoreProvider != null) {
                    val hasLoadMoreItem = hasLoadMoreItem()
                    if (hasLoadMoreItem) removeItemAt(itemCount - 1)
                }
            }
        }
    }

    fun setLoadMoreState(requestState: LoadMoreRequestState, payload: Any? = null, errorMessage: String? = null) =
        updateLoadMoreState(requestState, payload, errorMessage)

    /** Back to the state before the first load: no rows and no load-more state. */
    fun resetState() {
        loadMoreState = null
        clearItems()
    }

    fun notifyRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)

    /**
     * Observer registered by setOnDataUpdatedListener, kept so it can be unregistered when a new
     * listener replaces it.
     */
    private var dataUpdatedObserver: RecyclerView.AdapterDataObserver? = null

    /** Runs listener after every change of the adapter's data (set, update, add, remove, move); replaces the previous one. */
    fun setOnDataUpdatedListener(listener: () -> Unit) {
        dataUpdatedObserver?.let { unregisterAdapterDataObserver(it) }
        dataUpdatedObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = listener()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = listener()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = listener()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = listener()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = listener()
        }.also { registerAdapterDataObserver(it) }
    }

    /**
     * loadMoreItemCount is how many rows from the end start a request through onLoadMoreData, and
     * isLoadMoreAvailable must also return true for it to happen.
     */
    interface LoadMoreProvider {
        fun isLoadMoreAvailable(): Boolean
        fun onLoadMoreData(payload: Any?)
        fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder
        val loadMoreItemCount: Int
    }

    interface FooterProvider {
        fun shouldShowFooter(): Boolean
        fun getFooterData(): UniversalFooterViewRenderer.FooterData?
        fun createFooterRenderer(context: Context): BaseTypedViewRenderer<UniversalFooterViewRenderer.FooterData>
    }

    /**
     * Position the list starts at: 0 here, while InfiniteLoopAdapter moves it to the middle of its
     * looped range.
     */
    open fun getStartPosition(): Int {
        return DEFAULT_INDEX
    }

    /**
     * Removes the item's row together with the separator rows it says surround it. Example: rows
     * [separator, item, separator] with both flags set give index 0 and count 3, so all three go
     * in one range removal. A flag only counts when that neighbour really is a
     * SnippetConfigSeparatorType; nothing happens if item.data is not in the list.
     */
    fun removeItem(item: ItemSeparatorInfo) {
        var index = items?.indexOf(item.data)
        if (index != null && index >= 0) {
            val itemIndex = index
            var itemCount = 1
            if (item.hasPrecedingSeparator && getItemOrNull(itemIndex - 1) is SnippetConfigSeparatorType) {
                index--
                itemCount++
            }
            if (item.hasTrailingSeparator && getItemOrNull(itemIndex + 1) is SnippetConfigSeparatorType) itemCount++
            removeItemRange(index, itemCount)
        }
    }

    /**
     * Sends each trackable at most once: it is marked tracked before sending, and ones that
     * disable impressions are skipped. With no tracking provider the mark is still set, so no
     * later attach sends it.
     */
    open fun trackImpression(trackable: ClickTrackable) {
        if (trackable.isTracked || trackable.disableImpressionTracking()) return
        trackable.isTracked = true
        AtomicLibGlobals.provider?.trackingProvider?.let {
            it.trackEventWithDetails(trackable)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Further work for this position runs after the current main thread pass: binding one of
        // the last loadMoreItemCount rows asks the provider for the next page, since the list may
        // not change while it is being bound.
        mainHandler.post {
            // itemCount and loadMoreState are read when the posted block runs, not at bind time.
            // Example: 20 rows and loadMoreItemCount 5 let positions 15 to 19 start a request, but
            // not while one is STARTED or in ERROR.
            val provider = loadMoreProvider ?: return@post
            if (loadMoreState != LoadMoreRequestState.STARTED && loadMoreState != LoadMoreRequestState.ERROR &&
                position >= itemCount - provider.loadMoreItemCount && provider.isLoadMoreAvailable()) {
                provider.onLoadMoreData(null)
            }
        }
    }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // The bounds check keeps items[position] inside the list; a holder with no bound position
        // is ignored.
        if (position != RecyclerView.NO_POSITION && position != Int.MIN_VALUE && position >= 0 && position < items.size) {
            // Finds the renderer for this row's data class. The renderer's tracking data wins, and
            // the row's own data is used only when it is itself a ClickTrackable.
            val rendererForIndex = viewTypeManager.getRenderer(viewTypeManager.getViewType(viewTypeManager.callback.getItemAtPosition(position).javaClass))
            val trackingDataProvider: ClickTrackable? = rendererForIndex.getTrackingDataProvider(items[position])
                ?: items[position] as? ClickTrackable

            trackingDataProvider?.let {
                trackImpression(it)
                // ImpressionExcludedData rows still get an impression but no touch listener, which
                // otherwise goes on the renderer's click view or the whole item view.
                if (it !is ImpressionExcludedData) {
                    val clickableView: View? = rendererForIndex.getClickView(holder.itemView) ?: holder.itemView
                    clickableView?.setOnTouchListener(ClickTrackingTouchListener(it, 3))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
