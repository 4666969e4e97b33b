package com.zomato.ui.lib.utils

import androidx.annotation.AnimRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs layout animations (android:layoutAnimation resources) on recycler views.
 */
object RecyclerViewAnimationUtil {

    const val DIRECTION_BOTTOM = 0
    const val DIRECTION_TOP = 1

    /**
     * Plays the layout animation on the list's current rows. direction names the side the rows
     * come from and is carried by the animation resource itself; it is kept so callers state
     * their intent.
     */
    @JvmStatic
    fun runLayoutAnimation(direction: Int, @AnimRes animRes: Int, recyclerView: RecyclerView?) {
        LayoutAnimationHelper.runLayoutAnimation(animRes, recyclerView)
    }
}
