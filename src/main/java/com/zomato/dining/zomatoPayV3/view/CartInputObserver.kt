/*
 * Reacts to cart LiveData, and the constructor index decides between two actions: clearing focus
 * from text inputs or scheduling a delayed action on the fragment.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.rv.viewholders.ActionRunnable
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ClearEditTextFocus
import android.os.Handler

class CartInputObserver(val fragment: ZomatoPayV3CartFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                // Every InputTextSnippetType5Data row gets a ClearEditTextFocus payload, so only
                // those rows rebind, and the keyboard is hidden once for each such row.
                fragment.universalAdapter.items.forEachIndexed { index, data ->
                    when (data) {
                        is InputTextSnippetType5Data -> {
                            fragment.hideKeyboard()
                            fragment.universalAdapter.notifyItemChanged(index, ClearEditTextFocus())
                        }
                    }
                }
            }

            else -> {
                fragment.let {
                    // The Handler is created on first use and kept on the fragment, then
                    // ActionRunnable(fragment, 8) runs after 1000 ms.
                    if(it.handler == null) it.handler = Handler()
                    it.handler?.postDelayed(ActionRunnable(fragment, 8), 1000)
                }
            }
        }

    }
}
