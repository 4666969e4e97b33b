/*
 * Renders one horizontal overlay row whose inner RecyclerView shows horizontalListItems through
 * the child renderers. createViewHolder inflates the layout, sets the feature text and the type 3,
 * 4 and 6 containers to half the screen width, and builds a HorizontalListOverlayViewHolder with
 * the renderers and button listener. A full bind hands the data to setData. A partial rebind reads
 * each payload by type: it scrolls the inner list, plays or pauses video, or edits the inner
 * adapter. After an insert or remove, the adapter's dataList is copied back into the data so the
 * model matches what is shown.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder

class HorizontalListOverlayVR(
    private val viewRenderers: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    private val listener: HorizontalListOverlayViewHolder.BGActionButtonListener?
) : ViewRenderer<HorizontalOverlayRvData, HorizontalListOverlayViewHolder>(
    HorizontalOverlayRvData::class.java
) {

    /**
     * Payloads for partial rebinds; each subtype has its own branch in rebindView.
     */
    sealed class OverlayPayload {
        class ItemsInsertPayload(val items: List<UniversalRvData>, val index: Int) :
            OverlayPayload()

        /**
         * A null index means append, since rebindView falls back to the adapter's current
         * itemCount.
         */
        class ItemInsertPayload(val data: UniversalRvData, val index: Int? = null) :
            OverlayPayload()

        class ItemRemovePayload(val index: Int) : OverlayPayload()
        class VisibilityPayload(val isVisible: Boolean) : OverlayPayload()
        class ItemUpdatePayload(val index: Int, val payload: Any? = null) : OverlayPayload()
    }

    override fun createViewHolder(parent: ViewGroup): HorizontalListOverlayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_overlay_list, parent, false)
        // Integer math, so a 1080 px wide screen gives 540 px.
        val width = 50.widthPercent(parent.context)
        view.findViewById<ZTextView>(R.id.tv_feature_set).layoutParams.width = width
        view.findViewById<ViewGroup>(R.id.type_3_container).layoutParams.width = width
        view.findViewById<ViewGroup>(R.id.type_4_container).layoutParams.width = width
        view.findViewById<ViewGroup>(R.id.type_4_footer_container).layoutParams.width = width
        view.findViewById<ViewGroup>(R.id.type_6_container).layoutParams.width = width
        view.findViewById<RecyclerView>(R.id.recyclerView)?.setRecycledViewPool(null)
        return HorizontalListOverlayViewHolder(view, viewRenderers, listener)
    }

    override fun bindView(data: HorizontalOverlayRvData, holder: HorizontalListOverlayViewHolder?) {
        super.bindView(data, holder)
        holder?.setData(data)
    }

    override fun rebindView(
        data: HorizontalOverlayRvData,
        holder: HorizontalListOverlayViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is HorizontalListVR.HorizontalVRPayload.ScrollPayload -> {
                    // A null list counts as empty, so no scroll is attempted.
                    val itemCount = data.horizontalListItems?.size ?: 0
                    // An out-of-range position is ignored; with 5 items, position 5 or -1 skips
                    // the scroll.
                    if (itemCount != 0 && payload.position in 0 until itemCount) {
                        holder?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
                            if (payload.smooth)
                                it.smoothScrollToPosition(payload.position)
                            else it.scrollToPosition(payload.position)
                        }
                    }
                }
                is OverlayPayload.VisibilityPayload -> {
                    // Both this payload and CompletelyVisiblePayload map visibility straight to
                    // play or pause.
                    if (payload.isVisible) holder?.playVideo() else holder?.pauseVideoIfPlaying()
                }
                is CompletelyVisiblePayload -> {
                    if (payload.visible) holder?.playVideo() else holder?.pauseVideoIfPlaying()
                }
                is Lifecycle.State -> {
                    // RESUMED plays, and STARTED without RESUMED pauses; CREATED and lower states
                    // change nothing.
                    if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                        holder?.playVideo()
                    } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                        holder?.pauseVideoIfPlaying()
                    }
                }
                is OverlayPayload.ItemsInsertPayload -> {
                    holder?.getAdapter()?.insertItems(payload.index, payload.items)
                    // The adapter list is copied into the data only when horizontalListItems casts
                    // to MutableList; otherwise the cast gives null and the data keeps its old
                    // list.
                    val items = holder?.getAdapter()?.dataList
                    if (items != null) {
                        (data.horizontalListItems as? MutableList<UniversalRvData>)?.clear()
                        (data.horizontalListItems as? MutableList<UniversalRvData>)?.addAll(items)
                    }
                }
                is OverlayPayload.ItemInsertPayload -> {
                    // With no index the item goes after the current last one, so 3 items put it at
                    // index 3.
                    holder?.getAdapter()?.let { adapter ->
                        adapter.addItemAt(payload.index ?: adapter.itemCount, payload.data)
                    }
                    val items = holder?.getAdapter()?.dataList
                    if (items != null) {
                        (data.horizontalListItems as? MutableList<UniversalRvData>)?.clear()
                        (data.horizontalListItems as? MutableList<UniversalRvData>)?.addAll(items)
                    }
                }
                is OverlayPayload.ItemRemovePayload -> {
                    holder?.getAdapter()?.removeItem(payload.index)
                    val items = holder?.getAdapter()?.dataList
                    if (items != null) {
                        (data.horizontalListItems as? MutableList<UniversalRvData>)?.clear()
                        (data.horizontalListItems as? MutableList<UniversalRvData>)?.addAll(items)
                    }
                    // Removing a middle item shifts later items, so decorations are measured
                    // again.
                    holder?.recyclerView?.invalidateItemDecorations()
                }
                is OverlayPayload.ItemUpdatePayload ->
                    holder?.getAdapter()?.notifyItemChanged(payload.index, payload.payload)
                is HorizontalListVR.HorizontalVRPayload.ResetScrollPayload -> {
                    holder?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)?.also {
                        it.scrollToPosition(0)
                    }
                    // The flag is cleared here, so this reset runs only once for the current data.
                    data.scrollData.shouldResetScroll = false
                }
            }
        }
    }

    /**
     * The width is multiplied before dividing by 100, so nothing is lost to an early integer
     * division; only the final fraction is dropped.
     */
    companion object {
        // Returns this percentage of the screen width.
        fun Int.widthPercent(context: Context) =
            (ViewUtils.getScreenWidth(context) * this/ 100)
    }
}
