/*
 * Wraps the circular bottom strip as a RecyclerView holder. Every AnimatableContainer call is
 * delegated to a single delegate object. Window attach and detach are forwarded to that delegate's
 * view renderer.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.DurationData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.CurrentSwitcherPositionListener

/**
 * By default the delegate is built from the circular_views_switcher in rootView, with no
 * separator, DurationData of 3300L, and viewHolder as the position listener. A different delegate
 * can be injected instead.
 */
class ResBottomContainerViewHolder(
    val rootView: View,
    val viewHolder: CurrentSwitcherPositionListener?,
    private val delegate: AnimatableContainer<ResBottomContainer> = CircularViewSwitcherViewImpl(
        rootView.findViewById(R.id.circular_views_switcher),
        null,
        DurationData(3300L),
        viewHolder
    )
) : RecyclerView.ViewHolder(rootView),
    AnimatableContainer<ResBottomContainer> by delegate,
    ViewSwitcherDataBinder<BottomImageSubtitleRendererData>,
    ViewRenderer {

    override fun bindView(
        view: View?,
        bottomData: ResBottomContainer?,
        viewSwitcher: ViewGroup
    ) {
        // Forwarded explicitly to the same delegate used for the rest of the container calls.
        delegate.bindView(view, bottomData, viewSwitcher)
    }

    /**
     * Both lifecycle callbacks go to getViewRenderer(), which the delegate supplies.
     */
    override fun onAttachToWindow() {
        getViewRenderer().onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        getViewRenderer().onDetachFromWindow()
    }

}
