/*
 * Creates and partially rebinds type-8 restaurant card views in a recycler list. createViewHolder
 * builds a full-width V2ResCardType8View that shares this renderer's interaction listener, applies
 * the default shimmer inflation and wraps the same view in a SnippetViewHolder. rebindView handles
 * payload updates. A TogglePayload refreshes the top-right toggle. A CompletelyVisiblePayload
 * turns the carousel's auto-scroll on or off to match visibility, but only while the card data
 * still allows scrolling.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper

class V2Type8ViewRenderer(val interaction: V2ResCardType8View.InteractionListener?) : BaseViewRenderer<V2RestaurantCardDataType8>(V2RestaurantCardDataType8::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = V2ResCardType8View(context, interaction = interaction).apply {
            // Matches the parent's width and lets the card choose its own height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        ShimmerInflateLayout.inflateDefault(view)
        return SnippetViewHolder(view, view, view)
    }

    override fun rebindView(item: V2RestaurantCardDataType8, holder: BaseTypedViewRenderer<V2RestaurantCardDataType8>?, payloads: MutableList<Any>) {
        // The base rebind runs before the payloads are applied here.
        super.rebindView(item, holder, payloads)
        val view = holder?.itemView
        payloads.forEach { payload ->
            when (payload) {
                is TogglePayload -> {
                    when (view) {
                        is V2ResCardType8View -> {
                            // The toggle type falls back through orEmpty when the item has no
                            // top-right toggle button, so the call always gets a non-null string.
                            SnippetHelper.updateToggleState(view.topRightAction, payload.state, item.topRightToggleButton?.toggleType.orEmpty())
                        }
                    }
                }
                is CompletelyVisiblePayload -> {
                    when (view) {
                        is V2ResCardType8View -> {
                            val visible = payload.visible
                            // enableScrolling becomes false once the user clicks or touches the
                            // carousel, through V2Type8CarouselListener. After that, visibility
                            // changes never restart scrolling.
                            if (view.currentData?.enableScrolling == true) {
                                // Example: if shouldAutoScroll is true and the payload says not
                                // visible, the values differ, so the flag is set to false and the
                                // timer is rebuilt. A repeated payload with the same value does
                                // nothing, so the timer is not reset.
                                val isSameAutoScroll = view.currentData?.carouselData?.shouldAutoScroll == visible
                                if (!isSameAutoScroll) {
                                    view.currentData?.carouselData?.shouldAutoScroll = visible
                                    // The running timer is stopped before auto-scroll is set up
                                    // again with the new flag.
                                    view.carouselGallery?.killTimer()
                                    view.carouselGallery?.setUpAutoScroll()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
