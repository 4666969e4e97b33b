/*
 * Renders a horizontal rail: createViewHolder inflates item_horizontal_list, gives its inner
 * RecyclerView the shared recycledViewPool, and newViewHolder builds the holder from the renderer
 * list. bindView reports a one-time impression, attaches or detaches the data's SnapHelper, adds
 * or removes the completely-visible scroll listener, then lets the holder bind. rebindView applies
 * partial-update payloads: inserts and removals are copied back into model.horizontalListItems,
 * and others notify children, scroll, animate width or switch video playback. The recyclerView and
 * snapHelper fields belong to the renderer, so with several rows they hold whichever row was
 * created or bound last.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.RecyclerCompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

open class HorizontalListVR(
    private val items: List<*>,
    private val listener: HorizontalRvListener? = null,
    railListener: RailActionListener? = null,
    private val itemCallback: LoadMoreCallback<HorizontalListContainer>? = null,
    recyclerViewListener: Boolean? = null,
    type: Class<out HorizontalRvData> = HorizontalRvData::class.java
) :
    ViewRenderer<HorizontalRvData, HorizontalListViewHolder>(type) {

    /**
     * Read by each createViewHolder call, so it must be set before rows are created; changing it
     * later does not reach inner lists that already exist.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * The helper attached at the last bind; the else branch in bindView compares it with the
     * current fling listener to decide whether to detach it.
     */
    private var snapHelper: SnapHelper? = null
    private var recyclerView: RecyclerView? = null
    private var lastCompletelyVisiblePosition: Int = RecyclerView.NO_POSITION
    /**
     * One listener instance serves every row this renderer binds; the add and remove calls in
     * bindView pass this same reference.
     */
    private val completelyVisibleScrollListener = RecyclerCompletelyVisibleScrollListener()

    override fun createViewHolder(parent: ViewGroup): HorizontalListViewHolder {
        val horizontalItemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_list, parent, false)
        (horizontalItemView as? ViewGroup)?.clipChildren = false
        // findViewById returns null when the layout has no view with this id, and then no pool is
        // set.
        recyclerView = horizontalItemView.findViewById<RecyclerView?>(R.id.recyclerView)?.apply {
            setRecycledViewPool(recycledViewPool)
        }

        return newViewHolder(
                itemView = horizontalItemView,
                list = items,
                itemCallback = itemCallback,
                listener = listener
            )
    }

    /**
     * Open so subclasses can return another holder for the same view and arguments. The list cast
     * is unchecked, so a list of other element types does not fail here but only where an element
     * is later used as a ViewRenderer.
     */
    open fun newViewHolder(itemView: View,
                           list: List<*>,
                           itemCallback: LoadMoreCallback<HorizontalListContainer>?,
                           listener: HorizontalRvListener?
    ): HorizontalListViewHolder {
        return HorizontalListViewHolder(
            view = itemView,
            items = list as List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
            dataCallback = itemCallback,
            interactionListener = listener
        )
    }

    override fun bindView(data: HorizontalRvData, holder: HorizontalListViewHolder?) {
        super.bindView(data, holder)

        // The flag lives on the data object, so an item is reported once even across rebinds after
        // recycling; it is set even when listener is null, in which case that item's impression is
        // never reported.
        if (!data.isHorizontalImpressionTracked) {
            listener?.onHorizontalRailImpression(data, holder?.itemView)
            data.isHorizontalImpressionTracked = true
        }

        // This takes the row's root view only when it is itself a RecyclerView; otherwise the
        // field becomes null and the snap-helper and scroll-listener calls below do nothing.
        recyclerView = holder?.itemView as? RecyclerView
        if (data.snapHelperObject != null) {
            snapHelper = data.snapHelperObject
            // SnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener is
            // already set, so any earlier one is cleared first.
            recyclerView?.onFlingListener = null
            snapHelper?.attachToRecyclerView(recyclerView)
        } else {
            // Detaches a helper left on this rail from an earlier bind, so data without a snap
            // helper scrolls freely.
            if (recyclerView != null && recyclerView?.onFlingListener === snapHelper) {
                snapHelper?.attachToRecyclerView(null)
            }
            // Clears whatever fling listener remains, including one that is not the tracked
            // snapHelper.
            recyclerView?.onFlingListener = null
        }

        // The add flag is stored on the data: with shouldAdd true and the flag false the listener
        // is added and the flag set, so a second bind of the same data adds nothing; with
        // shouldAdd false the flag is cleared and the listener removed, which does nothing if it
        // was never added.
        lastCompletelyVisiblePosition = RecyclerView.NO_POSITION
        if (data.shouldAddCompletelyVisibleScrollListener && data.isCompletelyVisibleScrollListenerAdded.not()) {
            data.isCompletelyVisibleScrollListenerAdded = true
            recyclerView?.addOnScrollListener(completelyVisibleScrollListener)
        } else if (!data.shouldAddCompletelyVisibleScrollListener) {
            data.isCompletelyVisibleScrollListenerAdded = false
            recyclerView?.removeOnScrollListener(completelyVisibleScrollListener)
        }
        // The holder binds last, after the snap helper and scroll listener are in place.
        holder?.bindData(data)
    }

    sealed class HorizontalVRPayload {
        /**
         * Inserts items at startPosition in the child list.
         */
        class ItemsPayload(val items: List<UniversalRvData>, val startPosition: Int) :
            HorizontalVRPayload()

        class EnableOrDisableScroll(val enabled: Boolean = true) : HorizontalVRPayload()

        /**
         * Removes the child item at position.
         */
        class PositionPayload(val position: Int) : HorizontalVRPayload()

        /**
         * Scrolls by position pixels, with offset used as the duration.
         */
        class SmoothScrollPayload(val position: Int, val offset: Int? = null) :
            HorizontalVRPayload()

        /**
         * Forwards payload to the child at position as a partial change.
         */
        class ItemChangePayload(val position: Int, val payload: Any? = null) : HorizontalVRPayload()

        /**
         * Inserts itemData at position, or appends it when position is null.
         */
        class ItemDataPayload(val itemData: UniversalRvData, val position: Int? = null) :
            HorizontalVRPayload()

        /**
         * Scrolls to a child position, smoothly or at once; positions outside the model list are
         * ignored.
         */
        class ScrollPayload(val position: Int, val smooth: Boolean = true) : HorizontalVRPayload()

        /**
         * Scrolls the rail back to its start.
         */
        object ResetScrollPayload : HorizontalVRPayload()

        /** A change to the child item at position; the payload goes on to that child. */
        class ChildItemUpdate(val position: Int, val payload: Any? = null) : HorizontalVRPayload()

        /**
         * Forwards payload to the child at position, handled the same way as ItemChangePayload.
         */
        class ItemUpdate(val position: Int, val payload: Any? = null) : HorizontalVRPayload()

        /** Removes the child item at position. */
        class ItemRemoved(val position: Int) : HorizontalVRPayload()

        /** Scrolls the list by dx pixels over duration milliseconds. */
        class ScrollBy(val dx: Int, val duration: Int) : HorizontalVRPayload()

        /** Changes the row's width to width pixels over duration milliseconds. */
        class WidthUpdate(val width: Int, val duration: Int) : HorizontalVRPayload()

        /** The selected child is now the one at position; that child is rebound. */
        class SelectionChanged(val position: Int) : HorizontalVRPayload()
    }

    /**
     * Payloads are handled in list order, each by its own branch; a payload of any other type
     * matches no branch and is skipped.
     */
    override fun rebindView(
        model: HorizontalRvData,
        holder: HorizontalListViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(model, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is HorizontalVRPayload.ItemsPayload -> {
                    // After inserting, the model list is replaced with the adapter's items so the
                    // model matches the adapter; this happens only when horizontalListItems is a
                    // MutableList at runtime.
                    holder?.adapter?.addItems(payload.startPosition, payload.items)
                    holder?.adapter?.currentItems?.let { items ->
                        (model.horizontalListItems as? MutableList<UniversalRvData>)?.apply {
                            clear()
                            addAll(items)
                        }
                    }

                    val recyclerView = holder?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)
                    // Brings the start of the inserted batch into view.
                    recyclerView?.scrollToPosition(payload.startPosition)
                }
                is HorizontalVRPayload.ItemDataPayload -> {
                    val updatedItem = payload.itemData
                    // A null position means append: with five children the item goes to index 5.
                    // The -1 fallback is reached only with no adapter, when the calls below are
                    // skipped.
                    val position = payload.position ?: holder?.adapter?.itemCount ?: -1
                    holder?.adapter?.addItem(position, updatedItem)
                    holder?.adapter?.currentItems?.let { items ->
                        (model.horizontalListItems as? MutableList<UniversalRvData>)?.apply {
                            clear()
                            addAll(items)
                        }
                    }
                }
                is HorizontalVRPayload.PositionPayload -> {
                    // Removal and the model copy below follow the same pattern as ItemRemoved.
                    holder?.adapter?.removeItem(payload.position)
                    holder?.adapter?.currentItems?.let { items ->
                        (model.horizontalListItems as? MutableList<UniversalRvData>)?.apply {
                            clear()
                            addAll(items)
                        }
                    }
                }
                is HorizontalVRPayload.ItemChangePayload -> {
                    // The nested payload reaches the child's rebind, so the child can update in
                    // part rather than bind in full.
                    holder?.adapter?.notifyItemChanged(payload.position, payload.payload)
                }
                is HorizontalVRPayload.ChildItemUpdate -> {
                    holder?.adapter?.notifyItemChanged(payload.position, payload.payload)
                }
                is HorizontalVRPayload.ItemUpdate -> {
                    holder?.adapter?.notifyItemChanged(payload.position, payload.payload)
                }
                is HorizontalVRPayload.SelectionChanged -> {
                    holder?.adapter?.notifyItemChanged(payload.position)
                }
                is HorizontalVRPayload.ItemRemoved -> {
                    holder?.adapter?.removeItem(payload.position)
                    holder?.adapter?.currentItems?.let { items ->
                        (model.horizontalListItems as? MutableList<UniversalRvData>)?.apply {
                            clear()
                            addAll(items)
                        }
                    }
                }
                is HorizontalVRPayload.WidthUpdate -> {
                    // Animates from the row's current laid-out width to payload.width, for example
                    // 300 to 600 pixels over 250 ms; reassigning layoutParams on each frame
                    // requests a new layout at the interim width. A row not yet laid out starts
                    // from width 0.
                    holder?.itemView?.let { row ->
                        android.animation.ValueAnimator.ofInt(row.width, payload.width).apply {
                            duration = payload.duration.toLong()
                            addUpdateListener {
                                row.layoutParams = row.layoutParams?.apply { width = it.animatedValue as Int }
                            }
                        }.start()
                    }
                }
                is HorizontalVRPayload.ScrollBy -> {
                    // Horizontal only: dy is always 0.
                    holder?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)
                        ?.smoothScrollBy(payload.dx, 0, DecelerateInterpolator(), payload.duration)
                }
                is HorizontalVRPayload.ScrollPayload -> {
                    val itemCount = model.horizontalListItems?.size ?: 0
                    // The range comes from the model list, not the adapter: with four items
                    // positions 0 to 3 scroll while 4 or -1 are ignored, and a null list counts as
                    // zero, so nothing scrolls.
                    if (itemCount != 0 && payload.position in 0..(itemCount - 1)) {
                        val recyclerView =
                            holder?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)
                        if (payload.smooth) {
                            recyclerView?.smoothScrollToPosition(payload.position)
                        } else {
                            recyclerView?.scrollToPosition(payload.position)
                        }
                    }
                }

                is HorizontalVRPayload.SmoothScrollPayload -> {
                    // position is passed as the horizontal distance in pixels and offset as the
                    // duration.
                    val recyclerView = holder?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)
                    // Int.MIN_VALUE leaves the scroll duration to RecyclerView
                    recyclerView?.smoothScrollBy(
                        payload.position,
                        0,
                        DecelerateInterpolator(),
                        payload.offset ?: Int.MIN_VALUE
                    )
                }
                is HorizontalVRPayload.ResetScrollPayload -> {
                    (holder?.itemView?.findViewById<RecyclerView>(R.id.recyclerView))?.let {
                        ViewUtils2.scrollRecyclerSmoothly(0, it)
                    }
                    // The flag is cleared even when no inner RecyclerView was found.
                    model.scrollData.shouldResetScroll = false
                }
                is Lifecycle.State -> {
                    // RESUMED passes true to updateVideoPlayback, STARTED but not RESUMED passes
                    // false, and any lower state makes no call.
                    if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                        holder?.updateVideoPlayback(true)
                    } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                        holder?.updateVideoPlayback(false)
                    }
                }
                is CompletelyVisiblePayload -> {
                    // Passes the visibility flag straight to the holder's playback switch.
                    holder?.updateVideoPlayback(payload.visible)

                }
            }
        }

    }

    /**
     * onHorizontalRailImpression is called from bindView at most once per data object.
     */
    interface HorizontalRvListener {
        fun onHorizontalRailImpression(horizontalListRVModel: HorizontalRvData, view: View?)

        fun onHorizontalRVItemInteraction(
            type: String?,
            data: HorizontalRvData?
        )
    }

    /**
     * Told once per item when a snapping horizontal rail is first bound.
     */
    interface ImpressionListener {
        fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?)
    }

    interface RailActionListener {
        fun onRailAction()
    }
}
