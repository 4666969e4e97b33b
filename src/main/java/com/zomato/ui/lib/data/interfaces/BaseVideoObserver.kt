package com.zomato.ui.lib.data.interfaces

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * A list screen's video and animation controller: it follows the screen's lifecycle
 * (notifyLifecycleEvent), the completely visible items, and animates the items scrolled into the
 * band animationStartHeightRatio gives.
 */
interface BaseVideoObserver : VisibilityObserver, LifecycleEventNotifier {
    fun onScrollAnimate(
        recyclerView: RecyclerView,
        adapter: UniversalAdapter,
        animationStartHeightRatio: ViewFractionProvider? = null
    )
}
