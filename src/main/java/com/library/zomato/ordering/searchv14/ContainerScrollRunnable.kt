/*
 * Runnable that smoothly scrolls the fragment's recycler container to the given position over 175
 * ms, passing the offset negated and truncated to an int.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.home.BounceBackRailHelper

class ContainerScrollRunnable(
    val fragment: SearchV14Fragment,
    val position: Int?,
    val offset: Float
) : Runnable {

    override fun run() {
        fragment.run {
            // Nothing happens when the fragment has no recycler container.
            recyclerContainer?.apply {
                BounceBackRailHelper.smoothScrollToPosition(
                    recyclerView = this,
                    position = position!!,
                    durationMs = 175,
                    offset = -offset.toInt()
                )
            }
        }
    }
}
