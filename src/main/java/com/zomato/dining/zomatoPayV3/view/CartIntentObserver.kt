/*
 * Applies navigation, list and button updates from view-model streams to the cart fragment, with
 * kind choosing the branch. Kind 0 starts an activity for a result, 1 recurates the adapter items
 * and the top sticky snippet against a set of visible item ids, and any other kind rebinds the
 * loader button and its click dispatcher.
 */
package com.zomato.dining.zomatoPayV3.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData

class CartIntentObserver(val cartFragment: ZomatoPayV3CartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> (t as Pair<Intent, Any>).let { intent ->
                cartFragment.apply {
                    if (isAdded) {
                        val hostActivity = activity
                        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                            // The pair's second value carries the request code. It is read as any
                            // Number and truncated by toInt, so a Long 5 becomes request code 5.
                            startActivityForResult(intent.first, (intent.second as Number).toInt())
                        }
                    }
                }
            }
            1 -> (t as Set<String>).let { visibleItems ->
                cartFragment.apply {
                    // Only the pairs the curator returns are written back, each passed as-is to
                    // updateItem. The sticky snippet is recurated only when the cart page response
                    // holds one.
                    curator.curateVisibleItems(universalAdapter.items, visibleItems).forEach { pair ->
                        universalAdapter.updateItem(pair.first, pair.second)
                    }
                    val snippetData = repo.cartPageResponse?.topStickySnippetData
                    if (snippetData != null) {
                        setTopStickySnippet(curator.curateStickySnippet(snippetData, visibleItems))
                    }
                }
            }

            else -> (t as ButtonData?).let { data ->
                cartFragment.binding?.apply {
                    ZButtonWithLoader.updateButtonData(buttonWithLoader, data)
                    // The button is hidden whenever the amount is not editable, but only after its
                    // data is updated. The click listener is attached either way.
                    if (!cartFragment.viewModel.isInputAmountEditable()) {
                        buttonWithLoader.visibility = View.GONE
                    }
                    buttonWithLoader.setOnClickListener(ViewClickDispatcher(0, cartFragment, data))
                }
            }
        }
    }
}
