/*
 * Holder that wraps a CalvizoCarouselGalleryView for the base renderer and, as an
 * ObservingViewAttachAndDetach, relays window attach and detach to the view, switching its page
 * tracking on and off.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.carousel

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ObservingViewAttachAndDetach
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData

class CalvizoCarouselGalleryViewHolder(private val view: CalvizoCarouselGalleryView) :
    BaseTypedViewRenderer<ZCarouselGalleryRvData>(view, view), ObservingViewAttachAndDetach {

    override fun onDetachFromWindow() {
        view.onViewDetached()
    }

    override fun onAttachToWindow() {
        view.onViewAttached()
    }
}
