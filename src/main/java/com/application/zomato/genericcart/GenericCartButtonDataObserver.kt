/*
 * Keeps the cart button in step with the button data it is handed. Non-null data shows the button,
 * binds the data, attaches a listener and refreshes the cart message. Null hides the button and
 * changes the list's bottom padding instead.
 */
package com.application.zomato.genericcart

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.GenericCartButton

internal class GenericCartButtonDataObserver(private val cartFragment: GenericCartFragment) : (GenericCartButton.GenericCartButtonData?) -> Unit {

    override fun invoke(genericCartButtonData: GenericCartButton.GenericCartButtonData?) {
        val fragment = cartFragment
        if (genericCartButtonData != null) {
            fragment.binding?.genericCartButton?.visibility = View.VISIBLE
            fragment.binding?.genericCartButton?.bindData(genericCartButtonData)
            fragment.binding?.genericCartButton?.setActionListener(GenericCartButtonListener(cartFragment))
            val textView = fragment.binding?.genericCartButton?.findViewById<ZTextView>(R.id.tv_cart_message)
            // The update is posted instead of called directly, so updateCartMessage runs on a
            // later main-thread pass, after bindData has returned.
            textView?.post { cartFragment.updateCartMessage(textView) }
        } else {
            fragment.binding?.genericCartButton?.visibility = View.GONE
            // With the button gone, the bottom padding becomes itemSize plus scrollOffset. For
            // example, 120 and 40 give 160 px. Start, top and end padding stay as they were.
            fragment.binding?.recyclerView?.let { recyclerView ->
                recyclerView.setPadding(
                    recyclerView.paddingStart,
                    recyclerView.paddingTop,
                    recyclerView.paddingEnd,
                    fragment.itemSize + fragment.scrollOffset
                )
            }
        }
    }
}
