/*
 * Binds a view holder whose inner list lays items out with a StaggeredGridRvLayoutManager, fed by
 * a UniversalAdapter built lazily from the given renderers. The init block installs that manager
 * with a span size lookup that reads each item's width and height from data's sectionsData, so
 * each item counts as 1 by 1 while data is null. It also adds a spacing decoration that prefers an
 * item's own spacing configuration, then its item spacing in dp, then a micro default.
 * getStaggeredGridLayoutManager builds replacement managers that keep the installed lookup.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.snippets.ItemSpacing
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacingProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.AdapterProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class StaggeredListViewHolder(view: View, val renderers: List<ViewRenderer<UniversalRvData, out RecyclerView.ViewHolder?>>) :
    RecyclerView.ViewHolder(view), AdapterProvider {

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    /**
     * [data] holds the snippet's data
     */
    var data: StaggeredHorizontalData? = null

    /**
     * Adapter of the internal recyclerview, built from [renderers].
     */

    @get:JvmName("getAdapterValue")
    private val adapter by lazy { UniversalAdapter(renderers) }

    /**
     * [spanCount] holds the total number of columns in the grid layout
     */
    val spanCount: Int = 1
    /**
     * Pixel size of the micro spacing dimension, used for any side an item leaves unspecified.
     */
    private val defaultSpacing: Int = itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    /**
     * This is internal recyclerview which contains all the items
     */
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

    /**
     * This is the root layout of this view holder.
     */
    val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)

    /**
     * This is the background image of this view holder.
     */
    val bgImageView: ZRoundedImageView = itemView.findViewById(R.id.bg_image)

    /**
     * Both accessors return one lazy adapter, created on its first use here or inside the lookup
     * or decoration.
     */
    override fun getUniversalAdapter(): UniversalAdapter = adapter

    override fun getAdapter(): UniversalAdapter = adapter

    fun setRvHeight(item: StaggeredHorizontalData) {
        // Only the height changes; reassigning the params makes the view pick up the new value.
        recyclerView.layoutParams = recyclerView.layoutParams?.apply { height = item.rvHeight }
    }

    /**
     * A grid manager for the given span count and orientation, [width] standing in for the list's
     * width until it is laid out; it keeps the span sizes of the current manager.
     */
    fun getStaggeredGridLayoutManager(
        spanCount: Int,
        orientation: StaggeredGridRvLayoutManager.Orientation,
        width: Int
    ): StaggeredGridRvLayoutManager = StaggeredGridRvLayoutManager(orientation, spanCount).apply {
        maxWidth = width
        // Null when the installed manager is missing or of another type.
        spanSizeLookup = (recyclerView.layoutManager as? StaggeredGridRvLayoutManager)?.spanSizeLookup
    }

    init {
        with(recyclerView as Container) {
            layoutManager =
                StaggeredGridRvLayoutManager(
                    StaggeredGridRvLayoutManager.Orientation.VERTICAL,
                    spanCount
                ).apply {
                    gapStrategy = Int.MIN_VALUE
                    reverseLayout = true
                    spanSizeLookup = StaggeredGridRvLayoutManager.SpanSizeLookup { position ->
                        this@StaggeredListViewHolder.adapter.getItemOrNull(position) ?: return@SpanSizeLookup SpanSize(1,1)
                        // Each size comes from the section that ListUtils2.getOrNull finds for
                        // this position, and any missing data, section or size falls back to 1; a
                        // section with width 2 and null height gives SpanSize(2, 1).
                        SpanSize(
                            width = data?.sectionsData?.let { ListUtils2.getOrNull(position, it) }?.width ?: 1,
                            height = data?.sectionsData?.let { ListUtils2.getOrNull(position, it) }?.height ?: 1,
                        )
                    }
                    requestLayout()
                }
        }

        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacingProvider = object : SpacingItemDecoration.SpacingProvider {
                    override fun getSpacingConfiguration(
                        position: Int,
                        view: View,
                        parent: RecyclerView,
                    ): SpacingConfiguration {
                        // A configuration the item supplies itself takes priority over the
                        // per-side fallback built below.
                        val item = adapter.getItemOrNull(position)
                        val spacingConfigHolder = item as? SpacingConfigurationHolder
                        return spacingConfigHolder?.spacingConfiguration ?: object : SpacingConfiguration {
                            // Looked up once when the fallback is built; each getter then converts
                            // one side from dp to pixels.
                            val itemSpacing: ItemSpacing? =  (adapter.getItemOrNull(position) as? ItemSpacingProvider)?.itemSpacing

                            // Start maps to left and end to right, and any side that is null, like
                            // a missing itemSpacing, uses defaultSpacing.
                            override val topSpacing: Int
                                get() = itemSpacing?.top?.let { ViewUtils2.dpToPx(it) } ?: defaultSpacing
                            override val bottomSpacing: Int
                                get() = itemSpacing?.bottom?.let { ViewUtils2.dpToPx(it) } ?: defaultSpacing
                            override val rightSpacing: Int
                                get() = itemSpacing?.end?.let { ViewUtils2.dpToPx(it) } ?: defaultSpacing
                            override val leftSpacing: Int
                                get() = itemSpacing?.start?.let { ViewUtils2.dpToPx(it) } ?: defaultSpacing
                        }
                    }
                }
            )
        )
    }
}
