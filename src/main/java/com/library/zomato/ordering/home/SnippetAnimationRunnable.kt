/*
 * Runnable that inserts config's universal item into the horizontal pill view's adapter at hIndex,
 * but only when the activity exists, is neither finishing nor destroyed, and the adapter exists.
 */
package com.library.zomato.ordering.home

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig

class SnippetAnimationRunnable(
    private val activity: FragmentActivity?,
    private val fragment: HomeListFragment,
    private val config: DynamicSnippetAnimationConfig
) : Runnable {

    override fun run() {
        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
            fragment.horizontalPillView?.adapter?.addItemAt(config.hIndex, config.universalRvData)
        }
    }
}
