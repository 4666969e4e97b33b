/*
 * Keeps a process-wide list of pre-inflated view holders for menu items laid out without an image,
 * so a list can take holders from it instead of inflating each one on demand. prefill inflates the
 * no-image layout repeatedly and adds one holder per view to cachedItems, while clear empties the
 * list and resets cachedCount.
 */
package com.library.zomato.ordering.menucart.cache

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.lib.utils.ViewHolderCache

import java.lang.ref.WeakReference

object NoImageMenuItemCache : ViewHolderCache<MenuItemViewHolder> {
    @JvmField
    val cachedItems =
        arrayListOf<MenuItemViewHolder>()
    /**
     * A public mutable counter exposed as a plain Java field; within this object it is only ever
     * set back to zero.
     */
    @JvmField
    var cachedCount = 0
    override fun prefill(context: WeakReference<Context>, count: Int, parent: ViewGroup?) {
        // Returns without inflating anything once the weakly held context has been collected.
        val checkedContext = context.get() ?: return
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("MenuItemVH cards - Started")
        )
        // Inclusive range: count + 1 holders are inflated
        for (i in 0..count) {
            // Inflation uses the parent's context, falling back to the checked context from the
            // weak reference when there is no parent.
            LayoutInflater.from(
                parent?.context ?: checkedContext
            ).inflate(R.layout.layout_menu_item_no_image,
                parent,
                false).let {
                // Each holder gets a fresh MenuItemVM and null as its third argument; prefill
                // never removes entries, so two calls with count 2 and no clear between them leave
                // six holders.
                cachedItems.add(MenuItemViewHolder(it, MenuItemVM(), null))
            }
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("MenuItemVH cards - Ended")
        )
    }

    /**
     * Resets the list and the counter together so the next prefill starts from empty.
     */
    override fun clear() {
        cachedItems.clear()
        cachedCount = 0
    }
}
