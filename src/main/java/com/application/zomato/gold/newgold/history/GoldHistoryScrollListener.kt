/*
 * Forwards each scroll event of the history list to the fragment's scroll animation, with its
 * adapter and a null third argument.
 */
package com.application.zomato.gold.newgold.history

import androidx.recyclerview.widget.RecyclerView

class GoldHistoryScrollListener(val fragment: GoldHistoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.onScrollAnimate(recyclerView, fragment.adapter, null)
    }
}
