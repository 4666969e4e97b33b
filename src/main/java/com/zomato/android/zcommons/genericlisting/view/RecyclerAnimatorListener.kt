/*
 * When an animation ends, reapplies the offset given at construction to the fragment's recycler
 * view through the pull-to-refresh helper. It does nothing if the recycler view or callbackHelper
 * is null.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RecyclerAnimatorListener(
    private val fragment: GenericListingFragment,
    private val offset: Float
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.run {
            recyclerView?.let { recyclerView ->
                callbackHelper?.run {
                    pullToRefresh.applyOffset(
                        recyclerView,
                        offset
                    )
                }
            }
        }
    }
}
