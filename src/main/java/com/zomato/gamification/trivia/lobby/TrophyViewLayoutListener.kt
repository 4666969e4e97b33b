package com.zomato.gamification.trivia.lobby

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref

/** Stores the trophy view as an [ImageView] once its next layout has happened. */
class TrophyViewLayoutListener(
    private val ref: Ref.ObjectRef<ImageView?>,
    private val targetView: View
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters on the first layout, so the reference is written only once.
        view.removeOnLayoutChangeListener(this)
        // Stays null if the view is not an ImageView.
        ref.element = targetView as? ImageView
    }
}
