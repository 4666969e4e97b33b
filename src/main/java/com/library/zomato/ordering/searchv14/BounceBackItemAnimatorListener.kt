package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackItemAnimatorV2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/**
 * Bounce-back animation on the search list: only horizontal rails animate; once the rail is added
 * the list scrolls to it, and once it is removed the default item animator comes back.
 */
class BounceBackItemAnimatorListener(private val fragment: SearchV14Fragment) : BounceBackItemAnimatorV2.Listener {
    override fun canAnimate(holder: RecyclerView.ViewHolder): Boolean = holder is HorizontalListViewHolder

    override fun onAddFinished() {
        fragment.handleScrollToBounceBack()
    }

    override fun onRemoveFinished() {
        fragment.ensureDefaultItemAnimator()
    }
}
