/*
 * Runs one of several actions chosen by type: selecting a tab and then opening a deeplink,
 * notifying or inserting list items, or smooth-scrolling a game view. Each branch casts target and
 * payload to the classes it expects, so a mismatched pair throws ClassCastException. Any type
 * other than 0 to 3 takes the bottom-sheet branch.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.zfe.ZFEDashboardFragment
import com.daldelia.quickdelivery.ui.screens.feed.utils.RecentSearchesAdapterUpdater
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.GameSnippetType1View
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import kotlin.jvm.internal.Ref

class DeferredAdapterAction(private val target: Any, private val payload: Any?, private val index: Int, private val type: Int) : Runnable {

    /**
     * Takes index before payload and forwards to the primary constructor, so both argument orders
     * build the same action.
     */
    constructor(target: Any, index: Int, payload: Any?, type: Int) : this(target, payload, index, type)

    override fun run() {
        when (type) {
            0 -> {
                target as HomeActivity
                val tab = payload as Tab
                target.homeViewModel.onTabSelected(index, tab.id.id)
                // The tab is selected before the deeplink opens. calvizoDeeplink must be non-null
                // and is cleared afterwards, so it opens only once.
                QuickDeliveryInit.openGroceryDeeplink(target, target.calvizoDeeplink!!)
                target.calvizoDeeplink = null
            }
            1 -> {
                target as ZFEDashboardFragment
                val ref = payload as Ref.IntRef
                // The item at index is notified with a scroll payload carrying the value held in
                // ref.
                target.adapter?.notifyItemChanged(index, HorizontalListVR.HorizontalVRPayload.ScrollPayload(ref.element))
            }
            2 -> {
                target as UniversalAdapter
                payload as RecentSearchesAdapterUpdater.HistoryReplacer
                // The replacement goes right after index, so with index 3 it lands at position 4.
                target.addItemAt(index + 1, payload.replacement)
            }
            3 -> {
                target as GameSnippetType1View
                val ref = payload as Ref.ObjectRef<*>
                target.gameScrollView?.let { scrollView ->
                    val startX = target.avatarStartX ?: 0
                    // Scrolls to the midpoint of ref's value, end and start, shifted by index,
                    // using integer division. A null avatar position counts as 0. For example,
                    // element 100, end 300, start 50 and index 10 give 450 / 2 + 10 = 235.
                    scrollView.smoothScrollTo(
                        ((ref.element as Number).toInt() + (target.avatarEndX ?: 0) + startX) / 2 + index,
                        0
                    )
                }
            }
            else -> {
                target as CrystalBottomSheetFragmentV2
                // Notifies only while the fragment is still added and its activity is neither
                // finishing nor destroyed.
                target.takeIf { it.isAdded }?.let { fragment ->
                    fragment.activity?.let { activity ->
                        if (activity.isFinishing || activity.isDestroyed) return@let
                        target.adapter?.notifyItemChanged(index, payload)
                    }
                }
            }
        }
    }
}
