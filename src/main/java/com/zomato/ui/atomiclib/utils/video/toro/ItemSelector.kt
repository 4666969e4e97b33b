package com.zomato.ui.atomiclib.utils.video.toro

import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Picks which of the container's playable hosts (sorted by player order) should play.
 */
interface ItemSelector {
    fun select(container: Container, items: ArrayList<PlayerHost>): Collection<PlayerHost>

    companion object {
        /**
         * Plays the first host only.
         */
        @JvmField
        val DEFAULT: ItemSelector = object : ItemSelector {
            override fun select(container: Container, items: ArrayList<PlayerHost>): Collection<PlayerHost> =
                if (items.isEmpty()) emptyList() else listOf(items[0])
        }
    }
}
