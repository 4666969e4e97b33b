/*
 * Wraps a ResCardCarouselView as both the holder's view and its data binder, and forwards attach
 * and detach events to that view. The view is read from the Ref each time.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import kotlin.jvm.internal.Ref

/**
 * The base constructor casts the view to DataBindable for this data type, so the view must
 * implement it.
 */
class ResCardCarouselViewHolder(val viewRef: Ref.ObjectRef<ResCardCarouselView>) :
    BaseTypedViewRenderer<ZV2ResCardCarouselData11>(
        viewRef.element,
        viewRef.element as DataBindable<ZV2ResCardCarouselData11>
    ),
    Marker2,
    ViewRenderer {

    override fun onAttachToWindow() {
        viewRef.element.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        viewRef.element.onDetachFromWindow()
    }

}
