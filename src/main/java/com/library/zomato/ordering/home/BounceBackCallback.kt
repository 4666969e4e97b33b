/*
 * Links the bounce-back item animator to the home list fragment. Only horizontal list rows
 * animate, and the end of each add or remove is passed on to the fragment.
 */
package com.library.zomato.ordering.home

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackItemAnimator
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder
import com.zomato.ui.atomiclib.utils.runAfterNRedraws

class BounceBackCallback(private val fragment: HomeListFragment) : BounceBackItemAnimator.Callback {
    override fun canAnimate(holder: RecyclerView.ViewHolder): Boolean {
        return holder is HorizontalListViewHolder
    }

    override fun onAddFinished() {
        fragment.onBounceBackAddFinished()
    }

    override fun onRemoveFinished() {
        // The removal work waits for the container's redraws, so it runs after the removal has
        // been drawn; if the container is null, nothing here runs, including
        // onBounceBackRemoveFinished.
        fragment.container?.runAfterNRedraws {

            val handler: Handler? = fragment.handler
            if (handler != null) {
                // With no handler the delayed runnable is skipped, but the fragment is still told
                // that the removal finished.
                handler.postDelayed(FragmentDelayedRunnable(fragment, 0), 100)
            }

            fragment.onBounceBackRemoveFinished()

        }
    }
}
