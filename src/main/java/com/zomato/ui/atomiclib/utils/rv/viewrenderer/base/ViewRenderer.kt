package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Renders one item class in a recycler view: it creates the holder and binds items of [type]
 * into it. [viewWidth] is the width share handed in by the subclass (items per screen style
 * renderers read it while sizing their views); it defaults to 1.
 */
abstract class ViewRenderer<DATA, VH>(val type: Class<out DATA>, viewWidth: Int = 1) {

    @get:JvmName("getViewWidthValue")
    val viewWidth: Int = viewWidth

    fun getViewWidth(): Int = viewWidth

    /**
     * Tracing switches and log prefixes for this renderer, read from the global performance
     * config once; a missing config leaves every switch off.
     */
    open val performanceAnalysisTrackerConfig: RendererPerformanceConfig by lazy {
        RendererPerformanceConfig.fromGlobalConfig()
    }

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * Default no-op; subclasses bind the item into their holder.
     */
    open fun bindView(item: DATA, holder: VH?) {}

    /**
     * Called for partial updates (non-empty payloads). Default no-op.
     */
    open fun rebindView(item: DATA, holder: VH?, payloads: MutableList<Any>) {}

    /**
     * Called when the adapter recycles a holder of this renderer's view type.
     */
    open fun recyclerViewHolder(holder: VH?) {}

    /**
     * The view that gets the click tracking touch listener; null means the whole row.
     */
    open fun getClickView(view: View?): View? = null

    /**
     * Tracking data for an item; null lets the adapter use the item itself when it is trackable.
     */
    open fun getTrackingDataProvider(data: DATA): ClickTrackable? = null
}
