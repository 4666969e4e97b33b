/*
 * A single Runnable whose run() action is picked by kind, using the three captured values target,
 * arg and intArg. Kind 1 passes a selected FAB item and its group id to a listener. Kind 2 stores
 * intArg in an IntRef and then runs a countdown timer. Any other kind scrolls a RecyclerView to
 * intArg. The casts in each branch only succeed when the constructor was given objects of matching
 * types.
 */
package com.google.android.exoplayer2.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.fab.FabListViewHolder
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.repo.CartCountdownTimer
import java.io.Serializable
import kotlin.jvm.internal.Ref

class DispatchRunnable : Runnable {
    val target: Any?
    val arg: Any?
    val intArg: Int
    val kind: Int

    /**
     * The Serializable overload takes arg after intArg and the other takes it before; both fill
     * the same four fields.
     */
    constructor(serializable: Serializable?, intArg: Int, arg: Any?, kind: Int) {
        this.kind = kind
        this.target = serializable
        this.intArg = intArg
        this.arg = arg
    }

    constructor(target: Any?, arg: Any?, intArg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.intArg = intArg
    }

    override fun run() {
        // Every kind except 1 and 2 falls into the scroll branch, so an unexpected kind fails on
        // its casts there.
        when (kind) {
            1 -> {
                val listener = target as FabListViewHolder.FabItemListener?
                val selectedItem = arg as MenuFab.FabListData
                val groupId = intArg
                // A null listener means selecting an item does nothing.
                listener?.onItemSelected(selectedItem, groupId)
                return
            }
            2 -> {
                val valueRef = target as Ref.IntRef
                val point = intArg
                val timer = arg as CartCountdownTimer
                // The ref is written before timer.run(), so code reading it during the run already
                // sees the new value.
                valueRef.element = point
                timer.run()
                return
            }
            else -> {
                // The layout manager must be a LinearLayoutManager, or the cast in the check below
                // throws.
                val layoutManager = target as RecyclerView.LayoutManager
                val view = arg as RecyclerView
                val position = intArg
                if ((layoutManager as LinearLayoutManager).isSmoothScrollbarEnabled) { // a shrunk flag; read as the smooth-scroll setting
                    view.smoothScrollToPosition(position)
                }
                return
            }
        }
    }
}
