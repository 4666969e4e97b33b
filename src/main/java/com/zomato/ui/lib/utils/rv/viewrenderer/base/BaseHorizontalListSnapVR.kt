/*
 * Renders a horizontal snapping list as a row of an outer RecyclerView. createViewHolder inflates
 * the row, gives the inner list a fresh view pool and, when a snap listener is supplied, attaches
 * a SnapScrollListener. bindView attaches the item's SnapHelper and adds or removes a
 * completely-visible scroll listener based on the item's flags. rebindView applies partial-update
 * payloads without a full bind. recyclerView, snapHelper, currentData and snapPosition are shared
 * renderer state that SnapScrollListener reads, and each create or bind overwrites them.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.interfaces.ISetHasInteracted
import com.zomato.ui.atomiclib.utils.RecyclerCompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder

abstract class BaseHorizontalListSnapVR<DATA : BaseHorizontalSnapRvData>(
    val viewRenderers: MutableList<in ViewRenderer<UniversalRvData,
        RecyclerView.ViewHolder>>,
    val impressionListener: HorizontalListVR.ImpressionListener? = null,
    val snapListener: SnapPositionListener? = null,
    dataProvider: LoadMoreCallback<HorizontalListContainer>? = null,
    dataType: Class<out DATA>
) : ViewRenderer<DATA, BaseHorizontalListSnapViewHolder<DATA>>(dataType) {

    /**
     * Gets the previous and the new snapped adapter position together with the renderer's
     * currentData; oldPosition can be RecyclerView.NO_POSITION after a bind.
     */
    interface SnapPositionListener {
        fun onSnapPositionChanged(oldPosition: Int, newPosition: Int, item: BaseHorizontalSnapRvData?)
    }

    /**
     * Set in both createViewHolder and bindView, so it always holds the inner list handled last,
     * even when several rows exist.
     */
    var recyclerView: RecyclerView? = null
    var snapHelper: SnapHelper? = null

    var currentData: DATA? = null
    /**
     * Last snapped position seen by SnapScrollListener.
     */
    var snapPosition: Int = RecyclerView.NO_POSITION

    override fun bindView(
        item: DATA,
        holder: BaseHorizontalListSnapViewHolder<DATA>?
    ) {
        super.bindView(item, holder)

        currentData = item

        // isTracked is stored on the item, so rebinding the same item after recycling does not
        // report the impression again.
        if (!item.isTracked) {
            impressionListener?.onHorizontalRailImpression(item, holder?.itemView)
            item.isTracked = true
        }

        recyclerView = holder?.itemView?.findViewById(R.id.recyclerView)
        snapHelper = item.snapHelperObject

        // SnapHelper.attachToRecyclerView throws if the list already has a different
        // OnFlingListener, for example a previous item's helper on a recycled holder, so the old
        // one is cleared first.
        recyclerView?.onFlingListener = null
        snapHelper?.attachToRecyclerView(recyclerView)

        // The added flag lives on the item, so an item adds the shared listener at most once. When
        // the item opts out, the flag is cleared and the listener is removed, which does nothing
        // if it was never added.
        if (item.shouldAddCompletelyVisibleScrollListener &&
            !item.isCompletelyVisibleScrollListenerAdded
        ) {
            item.isCompletelyVisibleScrollListenerAdded = true
            recyclerView?.addOnScrollListener(extraScrollListener)
        } else if (!item.shouldAddCompletelyVisibleScrollListener) {
            item.isCompletelyVisibleScrollListenerAdded = false
            recyclerView?.removeOnScrollListener(extraScrollListener)
        }

        // Reset before holder.bind, so the first snap view found after binding is reported as a
        // change from NO_POSITION.
        snapPosition = RecyclerView.NO_POSITION
        holder?.bind(item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(parent: ViewGroup): BaseHorizontalListSnapViewHolder<DATA> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_horizontal_snap_list, parent, false)
        (view as? ViewGroup)?.clipChildren = false
        recyclerView = view.findViewById(R.id.recyclerView)

        // A null pool makes the inner list create its own pool on demand instead of using one
        // shared with other lists.
        recyclerView?.setRecycledViewPool(null)
        // Snap position tracking is only needed when someone listens for it
        if (snapListener != null) {
            // Each created row gets a listener tied to this renderer, not to the holder, so all
            // rows report through the same renderer fields.
            recyclerView?.addOnScrollListener(
                SnapScrollListener(this as BaseHorizontalListSnapVR<BaseHorizontalSnapRvData>)
            )
        }

        return createSnapHolder(view)
    }

    override fun rebindView(
        item: DATA,
        holder: BaseHorizontalListSnapViewHolder<DATA>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)

        // Payloads are applied in order, and each payload is independent of the others.
        for (payload in payloads) {
            when (payload) {
                is HorizontalListVR.HorizontalVRPayload.ItemDataPayload -> {
                    if (holder != null) {
                        // A null position appends the item: with 5 items it is inserted at index
                        // 5.
                        holder.getAdapter().addItemAt(
                            payload.position ?: holder.getAdapter().itemCount,
                            payload.itemData
                        )
                        // Copies the adapter's list back into the item so the model matches what
                        // is shown. This happens only when horizontalListItems can be cast to
                        // MutableList.
                        holder.getAdapter().items?.also {
                            (item.horizontalListItems as? MutableList<UniversalRvData>)?.apply {
                                clear()
                                addAll(it)
                            }
                        }
                    }
                }
                is HorizontalListVR.HorizontalVRPayload.ItemRemoved -> {
                    if (holder != null) {
                        holder.getAdapter().removeItemAt(
                            payload.position
                        )
                        holder.getAdapter().items?.also {
                            (item.horizontalListItems as? MutableList<UniversalRvData>)?.apply {
                                clear()
                                addAll(it)
                            }
                        }
                    }
                }
                is HorizontalListVR.HorizontalVRPayload.ItemUpdate -> {
                    holder?.notifyAdapterItem(
                        payload.position,
                        payload.payload
                    )
                }
                is HorizontalListVR.HorizontalVRPayload.ScrollPayload -> {
                    val updatedHorizontalList = item.horizontalListItems
                    // An empty list or an out-of-range position skips only this payload: position
                    // 4 with 3 items is ignored and the loop continues.
                    if (updatedHorizontalList == null || updatedHorizontalList.size == 0 ||
                        payload.position !in 0 until updatedHorizontalList.size
                    ) {
                        continue
                    }
                    val snapRecyclerView: RecyclerView? =
                        holder?.itemView?.findViewById(R.id.recyclerView)
                    if (payload.smooth) {
                        snapRecyclerView?.smoothScrollToPosition(payload.position)
                    } else {
                        snapRecyclerView?.scrollToPosition(payload.position)
                    }
                }
                is HorizontalListVR.HorizontalVRPayload.ScrollBy -> {
                    val snapRecyclerView: RecyclerView? =
                        holder?.itemView?.findViewById(R.id.recyclerView)
                    // Scrolls horizontally only; a null interpolator makes RecyclerView use its
                    // default one.
                    snapRecyclerView?.smoothScrollBy(payload.dx, 0, null, payload.duration)
                }
                is HorizontalListVR.HorizontalVRPayload.ResetScrollPayload -> {
                    val snapRecyclerView: RecyclerView? =
                        holder?.itemView?.findViewById(R.id.recyclerView)
                    snapRecyclerView?.let { ViewUtils2.resetScroll(0, it) }
                    // Cleared so the data does not request the reset again.
                    item.scrollData.shouldResetScroll = false
                }
                is HorizontalListVR.HorizontalVRPayload.EnableOrDisableScroll -> {
                    val snapRecyclerView: RecyclerView? =
                        holder?.itemView?.findViewById(R.id.recyclerView)
                    // Stored on the item bound to this holder.
                    item.isScrollEnabled = payload.enabled
                    (snapRecyclerView?.layoutManager as? SpanLayoutConfigGridLayoutManager)
                        ?.scrollEnabled = payload.enabled
                    // Marks every adapter item that implements ISetHasInteracted, then refreshes
                    // from position 1 onward: with 4 items, positions 1 to 3 are redrawn and
                    // position 0 is not.
                    holder?.getAdapter()
                        ?.items
                        ?.filterIsInstance<ISetHasInteracted>()
                        ?.forEach { it.setHasInteracted(true) }
                    holder?.getAdapter()?.notifyItemRangeChanged(
                        1, (holder.getAdapter().itemCount) - 1
                    )
                }
            }
        }
    }

    /**
     * Created lazily once per renderer and shared by every row whose item adds it.
     */
    private val extraScrollListener: RecyclerView.OnScrollListener by lazy {
        RecyclerCompletelyVisibleScrollListener()
    }

    /**
     * Called last in createViewHolder with the inflated row, after the inner list is configured.
     */
    abstract fun createSnapHolder(view: View): BaseHorizontalListSnapViewHolder<DATA>
}
