package com.library.zomato.ordering.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ScaleWithSlideItemAnimator
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Callback of the ScaleWithSlideItemAnimator that BounceBackRailHelper sets for an animated
 * snippet update: cards of the rail's item width slide, the rest fade, and the list takes touches
 * again (ContainerTouchListener removed) once the new item is in or the animation is cancelled.
 */
class UpdateAnimationListener(
    val adapter: UniversalAdapter,
    private val recyclerView: Container,
    private val itemWidth: Int
) : ScaleWithSlideItemAnimator.SlideAnimationCallback {

    override fun shouldSlide(view: View): Boolean = view.width == itemWidth

    override fun shouldFade(view: View): Boolean = !shouldSlide(view)

    override fun onRemoveStarted(viewHolder: RecyclerView.ViewHolder) {}

    override fun onAddStarted(viewHolder: RecyclerView.ViewHolder) {}

    override fun onAddFinished(viewHolder: RecyclerView.ViewHolder) {
        recyclerView.setOnTouchListener(null)
    }

    override fun onAnimationCancelled(viewHolder: RecyclerView.ViewHolder) {
        recyclerView.setOnTouchListener(null)
    }
}
