package com.zomato.dining.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.dining.home.VisibleRangeHelper
import com.zomato.dining.search.DeferredUpdateRunnable
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.PlayableUtils
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.BaseVideoObserver
import com.zomato.ui.lib.data.interfaces.ViewFractionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityTrackingCallback
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.HasBaseAnimData
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Tracks which list item should animate from its visibility, and hands lifecycle events and child
 * visibility fractions to a LifecycleEventNotifierImpl.
 */
class BaseAnimControllerImpl : BaseVideoObserver {

    /**
     * Shared guard for observeCompletelyVisibleItems and onScrollAnimate: while one pass is in
     * flight, any further call from either method is dropped.
     */
    var isCallbackRunning: Boolean = false
    val lifecycleNotifier = LifecycleEventNotifierImpl()
    private var animatedPosition = RecyclerView.NO_POSITION

    override fun getChildVisibilityFraction(child: View): Float {
        return lifecycleNotifier.getChildVisibilityFraction(child)
    }

    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        stickView: View?,
        excludeArea: ((View) -> Int),
        minVisibilityRange: ((View) -> Float)
    ) {
        lifecycleNotifier.notifyLifecycleEvent(type, adapter, recyclerView, stickView, excludeArea, minVisibilityRange)
    }

    protected val startHeightRatio: Float = 0.6f
    protected val endHeightRatio: Float = 0.1f

    /**
     * The fractions are swapped on purpose: start is 0.1 and end is 0.6. For a 200 px view,
     * onScrollAnimate picks it while its top lies between -20 px and 120 px.
     */
    protected val ratioProvider = object : ViewFractionProvider {
        override val startFraction: Float
            get() = endHeightRatio

        override val endFraction: Float
            get() = startHeightRatio
    }

    override suspend fun observeCompletelyVisibleItems(
        recyclerView: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        overlappingView: View?,
        excludeArea: ((View) -> Int),
        minVisibilityRange: ((View) -> Float),
        visibleItemLambda: ((Int) -> Unit),
        animateSearchPlaceholderLambda: ((Boolean) -> Unit)?,
    ) {
        if (isCallbackRunning) return

        isCallbackRunning = true

        VisibleRangeHelper.dispatchVisibleRange(recyclerView) { start, end ->
            try {
                val updatesMap = linkedMapOf<Int, CompletelyVisiblePayload>()

                // 1. Extract CompletelyVisibleScrollListeners or HorizontalListItems having the above interface and get their indices in the adapter
                val listOfIndices = adapter.items.subList(start, end)
                    .mapIndexedNotNull { index, item ->
                        if (item is CompletelyVisibleScrollListener) {
                            // Turns the sublist index back into an adapter position.
                            index + start
                        } else {
                            // A horizontal container counts only when its first child is a
                            // listener.
                            if (item is HorizontalListContainer && ListUtils2.getItemAt(0, item.horizontalListItems) is CompletelyVisibleScrollListener) {
                                index + start
                            } else {
                                null
                            }
                        }
                    }

                // 2. Send the completely visible state only to the first item that is visible enough,
                // every other item gets the not visible state
                var shouldSendNotVisibleState = true

                // Indices run in ascending adapter order, so the topmost qualifying item gets the
                // visible state.
                for (index in listOfIndices) {
                    // Items without a bound view holder get no payload at all.
                    val view = recyclerView.findViewHolderForAdapterPosition(index)?.itemView ?: continue

                    // The overlap is capped at the overlapping view's height. Example: width 1080,
                    // height 100, bottom 150, view top 100 gives 1080 * min(50, 100) = 54000.
                    val coveredArea = if (overlappingView != null) {
                        if (view.top < overlappingView.bottom) {
                            overlappingView.width * min(overlappingView.bottom - view.top, overlappingView.height)
                        } else {
                            0
                        }
                    } else {
                        excludeArea(view)
                    }

                    // Get the current view visibility fraction
                    val visibilityFraction = PlayableUtils.getVisibleAreaFraction(coveredArea, view, recyclerView)
                    // Set the completely visible state only if the view meets the minimum visibility and no earlier item got it
                    val shouldSendVisibleState =
                        visibilityFraction >= minVisibilityRange(view) && shouldSendNotVisibleState

                    // Every scanned item gets a payload, and at most one of them is true.
                    updatesMap[index] = CompletelyVisiblePayload(shouldSendVisibleState)

                    if (shouldSendVisibleState) {
                        shouldSendNotVisibleState = false
                    }
                }

                // The shared counter starts at -1 and is handed to the posted updater.
                val firstSeenTimeIntRef = Ref.IntRef()
                firstSeenTimeIntRef.element = -1

                // Posted, so the payloads are applied later on the view's queue, not inside this
                // range callback.
                recyclerView.post(
                    CompletelyVisibleUpdater(
                        completeVisiblePayloadMap = updatesMap,
                        visibleItemLambda = visibleItemLambda,
                        completelyVisibleItemPosition = firstSeenTimeIntRef,
                        visibilityChangeCallback = animateSearchPlaceholderLambda,
                        adapter = adapter
                    )
                )

                // The guard clears once the update is posted, before it has run.
                isCallbackRunning = false

            } catch (e: Exception) {
                // Cleared on failure too, or every later call would return early.
                isCallbackRunning = false
                e.printStackTrace()
            }
        }
        // A detached or empty list never reaches the range lambda, so the guard is cleared here too.
        isCallbackRunning = false
    }

    fun sendNotVisiblePayloadById(adapter: UniversalAdapter, id: String?) {
        // indexOfFirst gives -1 when nothing matches, and takeIf turns that into null. A null id
        // matches an item whose id is also null.
        adapter.items.indexOfFirst { it is Identifiable && it.id == id }.takeIf {
            it >= 0 && it < adapter.items.size
        }?.let {
            adapter.notifyItemChanged(it, CompletelyVisiblePayload(false))
        }
    }

    /**
     * Matches the first item that is both a tooltip holder and Identifiable with this id. The
     * tooltip is then disabled by the container's own id, not the item id.
     */
    fun removeTooltipById(adapter: UniversalAdapter, id: String?) {
        val tooltipId =
            adapter.items.find { (it as? ToolTipDataContainerHolder)?.let { element -> (element as? Identifiable)?.id == id } == true }
                // First let's find the tooltip container holder
                ?.let { (it as? ToolTipDataContainerHolder) }
                // Now, let's extract the tooltip data container data from it.
                ?.toolTipDataContainer
                // Get the actual unique id from within the tooltip data container data object.
                ?.id

        // This tooltipId is the id the tooltip can be disabled with.
        tooltipId?.let { TooltipManager.disableTooltip(it) }
    }

    /**
     * Re-runs the scroll animation pick on every scroll of the list, with this controller's own
     * height ratios.
     */
    fun attachVisibilityTracking(recyclerView: RecyclerView, adapter: UniversalAdapter, callback: VisibilityTrackingCallback?) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScrollAnimate(recyclerView, adapter, ratioProvider)
            }
        })
    }

    override fun onScrollAnimate(
        recyclerView: RecyclerView,
        adapter: UniversalAdapter,
        animationStartHeightRatio: ViewFractionProvider?
    ) {
        if (isCallbackRunning) return

        isCallbackRunning = true

        ViewUtils2.runOnView(recyclerView) {

            if (!recyclerView.isAttachedToWindow) {
                isCallbackRunning = false
                return@runOnView
            }

            try {

                // Throws ClassCastException for other layout managers. The catch below logs it.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
                val itemCount = adapter.itemCount

                // Ensure that the positions are within some bounds
                if ((firstVisibleItem in 0..itemCount)) {

                    // 1. Extract CompletelyVisibleScrollListener and get their indices in the adapter
                    val listOfIndices = adapter.items.subList(firstVisibleItem, itemCount)
                        .mapIndexedNotNull { index, item ->
                            if (item is CompletelyVisibleScrollListener) {
                                // Relative to firstVisibleItem, which is added back before each
                                // lookup.
                                index // Save the index for valid items
                            } else {
                                null // Exclude other items
                            }
                        }

                    var itemToAnimate: UniversalRvData? = null
                    val position = listOfIndices.firstOrNull { value ->
                        val currentPosition = value + firstVisibleItem
                        // Get the data item to animate
                        itemToAnimate = adapter.getItemOrNull(currentPosition)
                        // Get the item view
                        val view = layoutManager.findViewByPosition(currentPosition)
                        view != null && run {
                            // Check if the top edge lies within the animation band of the view
                            val stickViewBottom = 0
                            val viewTop = view.top
                            val viewHeight = view.height
                            val startHeight = (animationStartHeightRatio
                                ?: ratioProvider).startFraction * viewHeight
                            val endHeight =
                                (animationStartHeightRatio
                                    ?: ratioProvider).endFraction * viewHeight
                            val startRespectedHeight = viewTop + startHeight
                            val endRespectedHeight = viewTop - endHeight
                            stickViewBottom < startRespectedHeight && stickViewBottom > endRespectedHeight
                        }
                    }

                    // Here we handle two cases:
                    //
                    // 1. If a new item comes inside the animation band in the current scroll listener callback,
                    // we set the previously animated item's pauser and remove the pauser of the new item
                    //
                    // 2. No item is inside the animation band. In this case the previously animated item
                    // gets paused and the animated position is reset

                    position?.let {
                        // Case 1
                        val currentPosition = position + firstVisibleItem
                        // Only a change of position triggers updates, so repeated scroll callbacks
                        // for the same item post nothing.
                        if (animatedPosition != currentPosition) {
                            // The previous item is paused before the new one is resumed.
                            if (animatedPosition >= 0) {
                                setCompletelyVisibleState(
                                    animatedPosition,
                                    false,
                                    adapter,
                                    recyclerView
                                )
                            }
                            animatedPosition = currentPosition
                            setCompletelyVisibleState(
                                animatedPosition,
                                true,
                                adapter,
                                recyclerView
                            )
                        }
                    } ?: run {
                        // Case 2
                        // Animation is here to be paused now since the item is not visible
                        if (animatedPosition >= 0) {
                            setCompletelyVisibleState(
                                animatedPosition,
                                false,
                                adapter,
                                recyclerView
                            )
                        }
                        // Case 2: Reset
                        animatedPosition = RecyclerView.NO_POSITION
                    }
                }

            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }

            // Cleared on both the success and the exception path.
            isCallbackRunning = false
        }
    }

    companion object {
        private const val CONST_VISIBILITY_ANIM = "animation_pauser_completely_visible"

        /**
         * This method handles the case whether the item was visible or not visible
         */
        private fun setCompletelyVisibleState(
            position: Int,
            completelyVisible: Boolean,
            adapter: UniversalAdapter,
            recyclerView: RecyclerView
        ) {
            // Only this key is added or removed, so pausers set by other sources still hold the
            // animation. Items without HasBaseAnimData keep no pauser state.
            if (completelyVisible) {
                (adapter.getItemOrNull(position) as? HasBaseAnimData)?.baseAnimData?.animationPauserSet?.remove(
                    CONST_VISIBILITY_ANIM
                )
            } else {
                (adapter.getItemOrNull(position) as? HasBaseAnimData)?.baseAnimData?.animationPauserSet?.add(
                    CONST_VISIBILITY_ANIM
                )
            }

            // The update is posted for the position even when the item carries no anim data.
            recyclerView.post(
                DeferredUpdateRunnable(
                    data = adapter,
                    index = position,
                    completelyVisible = completelyVisible,
                    key = 1
                )
            )
        }
    }
}
