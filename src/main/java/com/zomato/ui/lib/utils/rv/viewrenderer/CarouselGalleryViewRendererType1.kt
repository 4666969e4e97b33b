/*
 * Renders ZCarouselGalleryRvData rows as a CarouselGalleryView whose height comes from the screen
 * width, and applies partial updates by inspecting payloads. createViewHolder gets the view from
 * the overridable createCarouselGalleryView factory, sets its size, then wraps it as both item
 * view and data holder. rebindView later casts that same item view back to CarouselGalleryView to
 * reach its update methods. The optional interaction reaches each view only through a
 * WeakReference.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.button.ButtonPayloads
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryPayload
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import java.lang.ref.WeakReference

open class CarouselGalleryViewRendererType1(
    val interaction: CarouselGalleryView.CarouselGalleryInteraction? = null
) : BaseViewRenderer<ZCarouselGalleryRvData>(
    ZCarouselGalleryRvData::class.java
) {

    companion object {}

    /**
     * Overridable factory for the row view. Each view it builds wraps the same interaction in a
     * new WeakReference, so the view does not hold the interaction strongly.
     */
    open fun createCarouselGalleryView(parent: ViewGroup): CarouselGalleryView {
        return CarouselGalleryView(
            context = parent.context,
            interaction = WeakReference(interaction)
        )
    }

    /**
     * Final, so subclasses cannot change payload handling. Payloads are handled in list order and
     * payload types not matched below are ignored. A CarouselGalleryPayload without buttonData
     * does nothing, and neither does a LoaderState without itemId.
     */
    final override fun rebindView(
        item: ZCarouselGalleryRvData,
        holder: BaseTypedViewRenderer<ZCarouselGalleryRvData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Null when the holder is missing or its item view is not a CarouselGalleryView. The safe
        // calls below then skip every update.
        val carouselView = holder?.itemView as? CarouselGalleryView
        payloads.forEach { payload ->
            when (payload) {
                is CarouselGalleryPayload -> {
                    val buttonData = payload.buttonData
                    if (buttonData != null) {
                        carouselView?.updateViewPager(payload.itemId, buttonData)
                    }
                }
                is Lifecycle.State -> {
                    carouselView?.onLifecycleEvent(payload)
                }
                is ButtonPayloads.LoaderState -> {
                    val itemId = payload.itemId
                    if (itemId != null && carouselView != null) {
                        carouselView.updateCarouselItemLoaderState(itemId, payload.type, payload.source)
                    }
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZCarouselGalleryRvData> {
        val carouselView = createCarouselGalleryView(parent)
        // Example: on a 1080 px wide screen the height is 1080 / 1.75 = 617.14, which toInt
        // truncates to 617 px.
        carouselView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (ViewUtils2.getScreenWidth(parent.context).div(1.75f)).toInt()
        )
        return BaseTypedViewRenderer(itemView = carouselView, dataHolder = carouselView)
    }
}
