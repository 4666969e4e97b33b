/*
 * Binds the cart button from nullable data. With data, it shows the button, fills it and wires its
 * clicks. Without data, it hides the button and recomputes the list's bottom padding.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View

import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.ViewActionRunnable
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.GenericCartButton

class CartButtonBinder(private val fragment: GenericCartFragment) : Function1<GenericCartButton.GenericCartButtonData?, Unit> {
    override fun invoke(data: GenericCartButton.GenericCartButtonData?) {
        if (data != null) {
            fragment.binding?.genericCartButton?.visibility = View.VISIBLE
            fragment.binding?.genericCartButton?.bindData(data)
            fragment.binding?.genericCartButton?.setActionListener(CartButtonClickListener(fragment))
            // Posting defers the runnable until after the current pass, so it sees the message
            // view with the data just bound; nothing runs if that view is absent.
            fragment.binding?.genericCartButton?.findViewById<ZTextView>(R.id.tv_cart_message)?.let {
                it.post(ViewActionRunnable(6, fragment, it))
            }
        } else {
            fragment.binding?.genericCartButton?.visibility = View.GONE
            // Only the bottom padding changes: it becomes lastScrollPosition plus itemSize, so 40
            // and 120 give 160. The other sides keep their current values, or fall back to 0 when
            // binding is null.
            fragment.binding?.recyclerView?.setPadding(
                fragment.binding?.recyclerView?.paddingStart ?: 0,
                fragment.binding?.recyclerView?.paddingTop ?: 0,
                fragment.binding?.recyclerView?.paddingEnd ?: 0,
                fragment.lastScrollPosition + fragment.itemSize
            )
        }
    }
}
