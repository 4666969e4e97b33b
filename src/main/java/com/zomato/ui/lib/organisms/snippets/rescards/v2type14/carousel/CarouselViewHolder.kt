/*
 * Wraps an already built ResCardCarouselType14View as a recycler view holder, using that one view
 * as both item view and data binder, and forwards window attach and detach to it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import kotlin.jvm.internal.Ref

class CarouselViewHolder(
    val carouselViewRef: Ref.ObjectRef<ResCardCarouselType14View>
) : BaseTypedViewRenderer<ZV2ResCardCarouselData14>(
    carouselViewRef.element,
    carouselViewRef.element as DataBindable<ZV2ResCardCarouselData14>
),
    Marker2, ViewRenderer {
    override fun onAttachToWindow() {
        carouselViewRef.element.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        carouselViewRef.element.onDetachFromWindow()
    }
}
