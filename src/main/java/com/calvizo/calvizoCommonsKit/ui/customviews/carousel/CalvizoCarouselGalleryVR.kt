/*
 * Builds carousel gallery rows for a RecyclerView. createViewHolder makes a
 * CalvizoCarouselGalleryView through createCarouselGalleryView, sizes it to full width with a
 * height derived from the screen width, and wraps it in a CalvizoCarouselGalleryViewHolder so that
 * window attach and detach events reach the view.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.carousel

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselGalleryViewRendererType1
import java.lang.ref.WeakReference

class CalvizoCarouselGalleryVR(interaction: CarouselGalleryView.CarouselGalleryInteraction? = null) :
    CarouselGalleryViewRendererType1(interaction) {

    override fun createCarouselGalleryView(parent: ViewGroup): CalvizoCarouselGalleryView {
        return CalvizoCarouselGalleryView(parent.context, reference = WeakReference(interaction))
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZCarouselGalleryRvData> {
        val view = createCarouselGalleryView(parent)
        val ctx = parent.context
        // The height is the screen width divided by 1.75 and truncated, so a 1080 px wide screen
        // gives 617 px.
        val height = (ViewUtils2.getScreenWidth(ctx) / 1.75f).toInt()

        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height
        )
        return CalvizoCarouselGalleryViewHolder(view)
    }

}
