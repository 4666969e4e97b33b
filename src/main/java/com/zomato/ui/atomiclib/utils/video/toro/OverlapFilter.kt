package com.zomato.ui.atomiclib.utils.video.toro

import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Selectors that look at how much of each player is visible in its container.
 */
object OverlapFilter {

    private const val MIN_VISIBLE_RATIO = 0.5f

    /**
     * Plays the first host with at least half of its player on screen.
     */
    @JvmField
    val defaultFilter: ItemSelector = object : ItemSelector {
        override fun select(container: Container, items: ArrayList<PlayerHost>): Collection<PlayerHost> {
            val first = items.firstOrNull { PlayableUtils.visibleAreaRatio(container, it.getPlayerView()) >= MIN_VISIBLE_RATIO }
            return if (first == null) emptyList() else listOf(first)
        }
    }
}
