package com.zomato.ui.lib.data.interfaces

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Watches which items of a list are completely visible, for items that animate or track once they
 * come fully into view.
 *
 * excludeArea gives the part of a child hidden behind overlappingView, minVisibilityRange the
 * share of a child that must show for it to count as visible. visibleItemLambda gets the
 * position of the first completely visible item. Implementers also follow the screen's lifecycle
 * (LifecycleEventNotifier).
 */
interface VisibilityObserver : LifecycleEventNotifier {
    suspend fun observeCompletelyVisibleItems(
        recyclerView: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        overlappingView: View? = null,
        excludeArea: ((View) -> Int) = { 0 },
        minVisibilityRange: ((View) -> Float) = { 1f },
        visibleItemLambda: ((Int) -> Unit) = {},
        animateSearchPlaceholderLambda: ((Boolean) -> Unit)? = null
    )

    /** The item at position scrolled away: its social onboarding animation stops. */
    fun stopSocialOnBoardingAnimation(position: Int) {}

    /** The visible items changed; hashMap holds them. */
    fun onVisibleItemsUpdated(hashMap: LinkedHashMap<*, *>) {}
}
