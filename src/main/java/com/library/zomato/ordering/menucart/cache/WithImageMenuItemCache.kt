package com.library.zomato.ordering.menucart.cache

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.lib.utils.ViewHolderCache

import java.lang.ref.WeakReference

object WithImageMenuItemCache : ViewHolderCache<MenuItemImageViewHolder> {
    @JvmField
    val cachedItems =
        arrayListOf<MenuItemImageViewHolder>()
    @JvmField
    var cachedCount = 0
    override fun prefill(context: WeakReference<Context>, count: Int, parent: ViewGroup?) {
        // A cleared reference means the owning context is gone, so nothing is inflated and the
        // cache is left as it was.
        val ctx = context.get() ?: return
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("MenuItemWithImageVH cards - Started")
        )
        // Inclusive range: count + 1 holders are inflated
        for (i in 0..count) {
            // Inflation uses the parent's context, or the given one when there is no parent;
            // attachToRoot is false so the view is not added
            // to parent, only laid out against it.
            LayoutInflater.from(
                parent?.context ?: ctx
            ).inflate(R.layout.layout_menu_item_with_image,
                parent,
                false).let {
                // Appends rather than replaces, so repeated prefill calls grow the list until
                // clear is called.
                cachedItems.add(MenuItemImageViewHolder(it, MenuItemVM(), null))
            }
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("MenuItemWithImageVH cards - Ended")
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
