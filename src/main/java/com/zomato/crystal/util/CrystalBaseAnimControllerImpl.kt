/*
 * Scans the adapter items around the visible window for ones that react to being fully shown,
 * measures how much of each item's view is exposed, and marks only the first item that clears its
 * visibility threshold. The result map goes to a CompletelyVisiblePayloadRunnable posted on the
 * RecyclerView, so the payloads are applied later from the view's message queue. The processing
 * flag stops a second scan from starting while one is running. It is cleared when a scan finishes,
 * when it fails, or when it is skipped. Lifecycle events are forwarded to a
 * CrystalLifecycleEventNotifierImpl, and dispatchLifecycleState pushes a lifecycle state to every
 * adapter item that listens for one.
 */
package com.zomato.crystal.util

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.video.toro.PlayableUtils
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import kotlin.jvm.internal.Ref

class CrystalBaseAnimControllerImpl : VisibilityObserver, LifecycleEventNotifier {

    /**
     * While true, any further call to observeCompletelyVisibleItems returns at once instead of
     * starting an overlapping scan.
     */
    var processing = false
    val lifecycleEventNotifier = CrystalLifecycleEventNotifierImpl()

    override suspend fun observeCompletelyVisibleItems(
        recyclerView: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        overlappingView: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float,
        visibleItemLambda: (Int) -> Unit,
        animateSearchPlaceholderLambda: ((Boolean) -> Unit)?
    ) {
        if (processing) return
        processing = true
        val onVisibleRange: (Int, Int) -> Unit = onVisibleRange@{ start, end ->
            try {
                // Maps each adapter position to its payload. Insertion order is kept, so positions
                // reach the runnable in ascending order.
                val candidates = linkedMapOf<Int, CompletelyVisiblePayload>()
                // Only the first item that passes the threshold gets a true payload. Items that
                // pass after it get false.
                var firstMatch = true
                adapter.items
                    .subList(start, end)
                    .mapIndexedNotNull { index, item ->
                        when (item) {
                            is CompletelyVisibleScrollListener -> {
                                // subList indices start at zero, so start is added back to get the
                                // adapter position.
                                index + start
                            }
                            is HorizontalListContainer -> {
                                // For a horizontal container, only its first child decides whether
                                // the container is tracked.
                                ListUtils2.getItemAt(0, item.horizontalListItems).let {
                                    when (it) {
                                        is CompletelyVisibleScrollListener -> {
                                            index + start
                                        }
                                        else -> null
                                    }
                                }
                            }
                            else -> null
                        }
                    }.forEach { i ->
                        @Suppress("LocalVariableName")
                        recyclerView.findViewHolderForAdapterPosition(i)?.itemView?.let { view ->
                            val showHeaderLogo: Boolean
                            var exclude = 0
                            // With an overlapping view, the hidden area is the vertical overlap
                            // capped at that view's height, times its width. For example, with
                            // bottom 300, height 200, width 1080 and view.top 250, this gives 50 ×
                            // 1080 = 54000. With view.top 0 it gives 200 × 1080 = 216000.
                            exclude = if (overlappingView != null) {
                                if (view.top < overlappingView.bottom) {
                                    (overlappingView.bottom - view.top)
                                        .coerceAtMost(overlappingView.height)
                                        .times(overlappingView.width)
                                } else {
                                    0
                                }
                            } else {
                                excludeArea(view)
                            }
                            val percentExposure = recyclerView?.let { rv ->
                                PlayableUtils.getVisibleFraction(
                                    exclude,
                                    view,
                                    rv
                                )
                            }
                            // A missing exposure fraction counts as 0, so that item fails the
                            // threshold.
                            showHeaderLogo = (percentExposure ?: 0f) >= minVisibilityRange(view)
                            candidates[i] = CompletelyVisiblePayload(showHeaderLogo && firstMatch)
                            firstMatch = if (showHeaderLogo) false else firstMatch
                        }
                    }
                // Starts at -1 and is passed to the runnable by reference through IntRef.
                val maxVisibleElementIndex = Ref.IntRef().apply {
                    element = -1
                }
                recyclerView.post(
                    CompletelyVisiblePayloadRunnable(
                        candidates,
                        visibleItemLambda,
                        maxVisibleElementIndex,
                        animateSearchPlaceholderLambda,
                        adapter
                    )
                )
                // The flag is cleared here, before the posted runnable has run, so a new scan may
                // start while these payloads are still pending.
                processing = false
            } catch (e: java.lang.Exception) {
                // A failed scan also clears the flag, so the guard cannot stay stuck and block
                // later scans.
                processing = false
                e.printStackTrace()
            }
        }
        // A detached or empty list has no view holders to measure, so the scan is skipped;
        // processing is then cleared so later calls can scan again.
        if (recyclerView.isAttachedToWindow && recyclerView.childCount > 0) {
            // The scan window begins two positions before the first visible item. If the first
            // visible item is 5, start is 3; if it is 0, or there is no LinearLayoutManager (-1),
            // start is 0.
            val start: Int =
                maxOf(
                    ((recyclerView.layoutManager as?
                            LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1) - 2,
                    0
                )
            // The exclusive end is two past the last visible item, capped at itemCount. With last
            // visible 10 it is 13, or 12 if there are only 12 items.
            val end: Int =
                minOf(
                    adapter.itemCount,
                    ((recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                        ?: -1) + 2 + 1
                )
            onVisibleRange(start, end)
        } else {
            processing = false
        }
    }

    fun dispatchLifecycleState(adapter: UniversalAdapter?, type: Lifecycle.State) {
        // Collects the positions of items that implement LifecycleStateListenerData. A null
        // adapter gives null, and nothing is updated.
        val lifecycleWiseAffectedItems: List<Int>? = adapter?.items
            ?.let {
                it.mapIndexed { index, item ->
                    if (item is LifecycleStateListenerData) index
                    else null
                }.filterNotNull()
            }

        lifecycleWiseAffectedItems?.forEach {
            adapter?.updateItem(it, type)
        }
    }

    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        overlappingView: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float
    ) {
        // The delegate's notifyLifecycleEvent has an empty body, so the event has no effect here.
        return lifecycleEventNotifier.notifyLifecycleEvent(
            type,
            adapter,
            recyclerView,
            overlappingView,
            excludeArea,
            minVisibilityRange
        )
    }


    /**
     * Both supertypes supply this method, so the override must choose one. It uses
     * LifecycleEventNotifier's default.
     */
    override fun getChildVisibilityFraction(child: View): Float {
        return super<LifecycleEventNotifier>.getChildVisibilityFraction(child)
    }

}
