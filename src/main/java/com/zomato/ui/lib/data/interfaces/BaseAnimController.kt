/*
 * Adds to LifecycleEventNotifier a suspend call, run from a coroutine, that reports completely
 * visible items of a ZTouchInterceptRecyclerView.
 */
package com.zomato.ui.lib.data.interfaces

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

interface BaseAnimController : LifecycleEventNotifier {
    /**
     * Unless passed, the fraction comes from the inherited getChildVisibilityFraction and every
     * index is 0. bottomItemPosListener is null rather than a no-op.
     */
    suspend fun notifyCompletelyVisibleItemEvent(
        rv: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        lifeCycleScopeListener: View? = null,
        getIndexOfChild: (View) -> Int = { _ -> 0 },
        getChildVisibilityFraction: (View) -> Float = { child -> this.getChildVisibilityFraction(child) },
        topItemPosListener: (Int) -> Unit = {},
        bottomItemPosListener: ((Int) -> Unit)? = null
    )
}
