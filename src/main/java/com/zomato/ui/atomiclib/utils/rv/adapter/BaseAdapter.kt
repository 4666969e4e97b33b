/*
 * Adapts a list of UniversalRvData items to a RecyclerView by handing each item to a ViewRenderer
 * chosen through a lazily built RendererFactory keyed on the item's runtime class. List updates go
 * through updateItems, which applies a DiffUtil diff when diffCallback is set and otherwise
 * replaces the whole list. Holder creation and full binds are wrapped in optional systrace
 * sections, method tracing and PerformanceTracker timing, as each renderer's
 * performanceAnalysisTrackerConfig asks. Payload binds skip all tracing and go straight to
 * rebindView, and recycling hands the holder back to the renderer that made it.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import android.content.Context
import android.os.Debug
import android.os.Trace
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.ViewTypeManagerProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.getViewTypeManagerForUrlPoolingSupport
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.RendererFactory
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.ViewTypeManagerCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceTracker
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceTrackerState
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

open class BaseAdapter<ITEM : UniversalRvData>(
    renderers: List<ViewRenderer<ITEM, *>>
) : HelperAdapter<ITEM, RecyclerView.ViewHolder>() {

    /**
     * With isDiffRequired an empty list is ignored outright; without it, an empty list still
     * clears the rows when diffCallback is set, but is ignored by replaceItems when it is not.
     */
    fun updateItems(updatedItems: List<ITEM>, isDiffRequired: Boolean = false) {
        if (isDiffRequired && updatedItems.isEmpty()) return
        if (diffCallback != null) {
            // The callback is given the current list before items is touched, and the diff is
            // calculated before the clear so it compares old against new.
            diffCallback?.setItems(items, updatedItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback!!)
            items.clear()
            items.addAll(updatedItems)
            // Updates are dispatched only after items holds the new list, so RecyclerView reads
            // the new counts and items while it processes the notifications.
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        } else {
            replaceItems(updatedItems)
        }
    }

    fun setItems(list: List<ITEM>, isDiffRequired: Boolean = false) = updateItems(list, isDiffRequired)

    /** Sets the list, then hands the list now shown to onCommitted. */
    fun setItems(list: List<ITEM>, onCommitted: (List<ITEM>) -> Unit) {
        updateItems(list)
        // The argument is the adapter's own backing list, not a snapshot, so it shows later edits
        // too.
        onCommitted(items)
    }

    fun setData(list: List<ITEM>) = updateItems(list)

    fun submitList(list: List<ITEM>) = updateItems(list)

    fun updateList(list: List<ITEM>) = updateItems(list)

    fun addAll(list: List<ITEM>) = addItemsToEnd(list)

    fun clearData() = clearItems()

    fun notifyItemWithPayload(position: Int, payload: Any?) = notifyItemChanged(position, payload)

    fun notifyItemChangedWithPayload(position: Int, payload: Any?) = notifyItemChanged(position, payload)

    fun setRecyclerViewPool(pool: RecyclerView.RecycledViewPool?) {
        recycledViewPool = pool
    }

    fun updateItemAt(position: Int, payload: Any? = null) = updateItem(position, payload)

    /**
     * An item replaces the one at position; anything else is handed to the row as a change payload.
     */
    fun updateItem(position: Int, payload: Any?) {
        // Anything that is not UniversalRvData, null included, becomes a payload and reaches
        // rebindView in the three-argument onBindViewHolder.
        if (payload is UniversalRvData) setItemAt(position, payload as ITEM) else notifyItemChanged(position, payload)
    }

    /**
     * Empty wrap_content Space view, so an item that falls back to it shows no content.
     */
    protected class SpaceViewHolder(context: Context) : RecyclerView.ViewHolder(Space(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    /**
     * Registered for UniversalRvData itself, and supplied to the factory through
     * createFallbackRenderer in viewTypeManager.
     */
    protected inner class FallbackViewRenderer :
        ViewRenderer<ITEM, RecyclerView.ViewHolder>(UniversalRvData::class.java as Class<ITEM>) {

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return SpaceViewHolder(parent.context)
        }
    }

    /**
     * Read by the init block below, so it is built during construction; its callback resolves
     * positions against this adapter's items.
     */
    val viewTypeManager: RendererFactory<ITEM> by lazy {
        ViewTypeManagerProvider.getViewTypeManagerForUrlPoolingSupport(object :
            ViewTypeManagerCallback<ITEM> {
            override fun getItemAtPosition(position: Int): ITEM {
                return getItem(position)
            }

            override fun createFallbackRenderer(): ViewRenderer<ITEM, *> {
                return FallbackViewRenderer()
            }
        })
    }

    /**
     * Copied into a HorizontalListVR renderer each time that renderer creates a holder, so a new
     * pool reaches it at its next holder creation.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * When null, updateItems falls back to replaceItems and a full notifyDataSetChanged.
     */
    var diffCallback: UniversalDiffCallback<ITEM>? = null

    init {
        // Type arguments are erased at runtime, so this filter only checks for ViewRenderer and
        // every element of renderers is added.
        renderers.filterIsInstance<ViewRenderer<ITEM, RecyclerView.ViewHolder>>().forEach {
            viewTypeManager.addRenderer(it)
        }
    }

    final override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Items of the same runtime class share one view type; final so it always agrees with the
        // lookups in onCreateViewHolder and onBindViewHolder.
        return viewTypeManager.getViewType(item.javaClass)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        val renderer = viewTypeManager.getRenderer(
            viewTypeManager.getViewType(item.javaClass)
        )
        // A partial update goes straight to rebindView with no tracing or timing.
        if (payloads.isNotEmpty()) {
            renderer.rebindView(item, holder, payloads)
        } else {
            // This local shadows the position parameter; the item's hash code is the key under
            // which the timing state is stored and then finished.
            val position = item.hashCode()
            val simpleNameItemName = item.javaClass.simpleName
            val performanceAnalysisTrackerConfig =
                renderer.performanceAnalysisTrackerConfig
            // Start tracing and get start time in ms
            if (performanceAnalysisTrackerConfig.bindTraceEnabled) {
                Trace.beginSection(
                    performanceAnalysisTrackerConfig.bindTraceName ?: simpleNameItemName
                )
            }
            if (performanceAnalysisTrackerConfig.bindMethodTracingEnabled) {
                Debug.startMethodTracing(
                    performanceAnalysisTrackerConfig.bindMethodTracingName ?: simpleNameItemName)
            }
            PerformanceTrackerState(
                performanceAnalysisTrackerConfig.enabled,
                performanceAnalysisTrackerConfig.bindReporting).apply {
                // State is stored only when enabled; finishTracking below is called with the same
                // key either way.
                if (enabled) {
                    startTime = System.currentTimeMillis()
                    PerformanceTracker.states[position] = this
                }
            }

            (holder as? BaseTypedViewRenderer<*>)?.setRecyclerViewWidth(null)

            holder.itemView.let {
                if (it is ShimmerInflateLayout) {
                    val run: ShimmerInflateLayout.() -> Unit =
                        {
                            renderer.bindView(item, holder)
                        }
                    // If the shimmer layout has not inflated yet, the bind is queued on its
                    // pendingActions and does not run inside this call, so it falls outside the
                    // timing and trace around it.
                    if (it.isInflated)
                        run(it)
                    else
                        it.pendingActions.add(run)
                } else
                    renderer.bindView(item, holder)
            }
            PerformanceTracker.finishTracking(position, simpleNameItemName)
            if (performanceAnalysisTrackerConfig.bindTraceEnabled) {
                Trace.endSection()
            }
            if (performanceAnalysisTrackerConfig.bindMethodTracingEnabled) {
                Debug.stopMethodTracing()
            }
        }
    }

    /**
     * Mirrors the bind path: trace, method tracing and timing wrap createViewHolder, keyed here by
     * the renderer's hash code and named after its class.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val renderer =
            viewTypeManager.getRenderer(viewType)
        // Set before createViewHolder so the new horizontal list holder can use the current shared
        // pool.
        if (renderer is HorizontalListVR) {
            renderer.recycledViewPool = recycledViewPool
        }
        val position = renderer.hashCode()
        val simpleNameRendererName = renderer::class.java.simpleName
        val performanceAnalysisTrackerConfig =
            renderer.performanceAnalysisTrackerConfig

        if (performanceAnalysisTrackerConfig.createTraceEnabled) {
            Trace.beginSection(
                performanceAnalysisTrackerConfig.createTraceName ?: simpleNameRendererName
            )
        }
        if (performanceAnalysisTrackerConfig.createMethodTracingEnabled) {
            Debug.startMethodTracing(
                performanceAnalysisTrackerConfig.createMethodTracingName ?: simpleNameRendererName)
        }

        PerformanceTrackerState(
            performanceAnalysisTrackerConfig.enabled,
            performanceAnalysisTrackerConfig.createReporting).apply {
            if (enabled) {
                startTime = System.currentTimeMillis()
                PerformanceTracker.states[position] = this
            }
        }
        val holder = renderer.createViewHolder(parent)
        PerformanceTracker.finishTracking(position, simpleNameRendererName)
        if (performanceAnalysisTrackerConfig.createTraceEnabled) {
            Trace.endSection()
        }
        if (performanceAnalysisTrackerConfig.createMethodTracingEnabled) {
            Debug.stopMethodTracing()
        }
        return holder
    }

    /**
     * All binding happens in the three-argument overload above; this body is intentionally empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    private var recyclerView: RecyclerView? = null

    /**
     * The reference is kept only while attached and cleared on detach.
     */
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The base implementation runs first, calling unbind on a RecyclerViewHolderListener, then
        // the renderer registered for the holder's view type receives it.
        super.onViewRecycled(holder)
        viewTypeManager.getRenderer(holder.itemViewType)
            .recyclerViewHolder(holder)
    }

}
