/*
 * Points the blocker item helper at the bottom sheet fragment. The recycler view, adapter and
 * blocker queue are read from the fragment on each call, so they follow the fragment's current
 * state.
 */
package com.zomato.crystal.view

import android.app.Activity
import com.zomato.crystal.util.BlockerItemQueueManager
import com.zomato.crystal.util.CrystalBlockerItemHelperInteractionImpl
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.lang.ref.WeakReference

class BottomSheetInteractionHandler(
    val fragment: CrystalBottomSheetFragmentV2,
    listener: CrystalBottomSheetFragmentV2.CrystalBottomSheetListener?,
    activityHandler: WeakReference<Activity>
) : CrystalBlockerItemHelperInteractionImpl(listener, activityHandler) {

    override fun getRecyclerView(): ZTouchInterceptRecyclerView? = fragment.recyclerView

    override fun getBlockerManager(): BlockerItemQueueManager = fragment.blockerItemsHelper

    override fun getAdapter(): UniversalAdapter? = fragment.adapter

    /**
     * Once the blocker queue has no items left the sheet collapses; nothing happens while the view
     * model is null.
     */
    override fun onBlockersEmpty() {
        fragment.viewModel?.collapseBottomSheet()
    }

    override fun handleClickAction(data: ActionItemData?) {
        fragment.snippetInteractionProvider?.resolveActionItem(data)
    }

}
