package com.zomato.ui.lib.utils

import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Attaches layout animations (android:layoutAnimation resources) to recycler views.
 */
object LayoutAnimationHelper {

    /**
     * Sets the layout animation so it plays the next time the list lays out its children; a
     * given duration (ms) replaces the resource's own for each child.
     */
    @JvmStatic
    @JvmOverloads
    fun setLayoutAnimation(@AnimRes animRes: Int, recyclerView: RecyclerView?, durationMs: Long? = null) {
        recyclerView ?: return
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.context, animRes).also { controller ->
            durationMs?.let { controller.animation?.duration = it }
        }
    }

    /**
     * Sets the layout animation and schedules it, refreshing the current rows so it also plays for
     * items already shown.
     */
    @JvmStatic
    fun runLayoutAnimation(@AnimRes animRes: Int, recyclerView: RecyclerView?) {
        recyclerView ?: return
        setLayoutAnimation(animRes, recyclerView)
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }
}
