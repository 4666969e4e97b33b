package com.library.zomato.ordering.menucart.cache

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemWithImageLeftViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.lib.utils.ViewHolderCache

import java.lang.ref.WeakReference

object WithImageLeftMenuItemCache : ViewHolderCache<MenuItemWithImageLeftViewHolder> {
    @JvmField
    val cachedItems =
        arrayListOf<MenuItemWithImageLeftViewHolder>()
    @JvmField
    var cachedCount = 0
    override fun prefill(context: WeakReference<Context>, count: Int, parent: ViewGroup?) {
        // A cleared reference means the owning context is gone, so nothing is inflated and the
        // cache is left untouched.
        val ctx = context.get() ?: return
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("MenuItemWithImageLeftVH cards - Started")
        )
        // Inclusive range: count + 1 holders are inflated
        for (i in 0..count) {
            // Inflation uses the parent's context, or the given context when there is no parent;
            // attachToRoot is false so the views stay detached until a list binds them.
            LayoutInflater.from(
                parent?.context ?: ctx
            ).inflate(R.layout.layout_menu_item_with_image_left,
                parent,
                false).let {
                // Appends rather than replaces, so repeated prefill calls grow the list; for count
                // 2 one call adds three holders.
                cachedItems.add(MenuItemWithImageLeftViewHolder(it, MenuItemVM(), null))
            }
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("MenuItemWithImageLeftVH cards - Ended")
        )
    }

    /**
     * Resets the list and the counter together so cachedCount never points past the end of
     * cachedItems.
     */
    override fun clear() {
        cachedItems.clear()
        cachedCount = 0
    }
}
