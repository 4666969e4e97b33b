/*
 * Shows a titled horizontal rail of items that can play video, built on a Container-based
 * RecyclerView. Construction inflates the layout, registers the view with
 * ZInfoRailType1LifecycleObserver, and wires a UniversalAdapter with one InfoRailViewRenderer.
 * That renderer gets the interaction and a weak reference back to this view as its parent. setData
 * then styles the header and swaps in the rail items. Of the lifecycle callbacks only onPause does
 * work, passing the pause to each attached child that is itself a LifecycleHandler.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimension
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils
import com.zomato.ui.lib.utils.ZInfoRailType1LifecycleObserver
import java.lang.ref.WeakReference

class InfoRailSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: WeakReference<InfoRailInteraction>
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<InfoRailSnippetDataType1>,
    ParentChildInteractor,
    LifecycleHandler {

    private var adapter: UniversalAdapter? = null
    private val recyclerView: Container
    private val titleView: ZTextView
    /**
     * Radius used for the header's rounded top-left corner in setData.
     */
    private val spacing = getDimension(R.dimen.sushi_spacing_micro, context)

    init {
        inflate(context, R.layout.layout_info_rail_snippet_type_1, this)

        recyclerView = findViewById(R.id.recyclerView)
        titleView = findViewById(R.id.title)
        // Registers this view to receive lifecycle callbacks from the observer
        ZInfoRailType1LifecycleObserver.railRef = WeakReference(this)

        recyclerView.apply {
            // One span with HORIZONTAL orientation makes the grid a single scrolling row.
            layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            setCacheManager(CacheManager.DEFAULT)
            // The player selector decides which item players the Container starts, and the cache
            // manager keeps their playback state across recycling.
            setPlayerSelector(VideoUtils.playerSelector)
        }

        // The weak reference lets items reach this view as their ParentChildInteractor without the
        // items keeping the rail alive.
        adapter = UniversalAdapter(
            listOf(
                InfoRailViewRenderer(
                    interaction,
                    itemsPerScreen = 2,
                    parentChildInteractor = WeakReference(this)
                )
            )
        )

        recyclerView.run {
            addItemDecoration(InfoRailSpacingConfiguration())
        }
        // A fresh pool for each rail keeps its item views from being shared with other
        // RecyclerViews.
        adapter?.recycledViewPool = RecyclerView.RecycledViewPool()
        recyclerView.adapter = adapter
    }

    override fun setData(data: InfoRailSnippetDataType1?) {
        // A null data or headerData passes a null title to ZTextData.create.
        titleView.setData(ZTextData.create(32, data?.headerData?.title))
        // Both colour arguments come from headerData.bgColor and fall back to sushi_orange_300
        // when it is missing or cannot be resolved. Only the first two radii, the top-left corner,
        // are non-zero, so that corner alone is rounded.
        titleView.setRoundedBackground(
            context.getColorFromData(data?.headerData?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_orange_300),
            floatArrayOf(spacing, spacing, 0f, 0f, 0f, 0f, 0f, 0f),
            context.getColorFromData(data?.headerData?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_orange_300),
            getDimension(R.dimen.dimen_0, context).toInt()
        )

        // A null data or railImages leaves the current items in place rather than clearing them.
        data?.railImages?.let { adapter?.replaceItems(it) }
    }

    /**
     * Exposes the Container to items that hold this view as their ParentChildInteractor.
     */
    override fun getRvContainer(): Container = recyclerView

    override fun onResume() = Unit

    override fun onStop() = Unit

    override fun onStart() = Unit

    override fun onDestroy() = Unit

    /**
     * Children that are not LifecycleHandler are skipped, and only views currently attached to the
     * RecyclerView are reached, so detached or recycled ones get no pause.
     */
    override fun onPause() {
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildAt(i) as? LifecycleHandler)?.onPause()
        }
    }
}
