/*
 * Creates and rebinds recycler view holders for the type-14 carousel card. createViewHolder takes
 * the next view from CarouselViewPool when pooling is on and one is left; otherwise it builds a
 * new view sized to the screen, and in both cases it wraps the view in a CarouselViewHolder.
 * rebindView lets the base class bind first, then reads the payloads to start or stop auto-scroll
 * on visibility changes and to pass lifecycle states to the card's media.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import kotlin.jvm.internal.Ref

class CarouselViewRenderer(
    val interaction: ResCardCarouselType14View.CarouselInteraction,
    val poolingEnabled: Boolean? = false,
    viewType: Int = 1
) : BaseViewRenderer<ZV2ResCardCarouselData14>(ZV2ResCardCarouselData14::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder reads this reference's element when it is constructed, so whichever view is
        // chosen below is the one it binds.
        val carouselViewRef: Ref.ObjectRef<ResCardCarouselType14View> = Ref.ObjectRef()
        if (poolingEnabled == true) {
            // reuse a pre-created view from the pool; the index only advances when one is taken
            var poolView: ResCardCarouselType14View? = null
            try {
                // poolIndex is shared by every renderer using CarouselViewPool; with three pooled
                // views, the fourth holder created finds poolIndex 3, gets no pool view and falls
                // through to building a new one.
                if (CarouselViewPool.poolIndex < CarouselViewPool.pool.size) {
                    poolView = ListUtils2.getSafely(CarouselViewPool.poolIndex, CarouselViewPool.pool)
                    if (poolView != null) {
                        CarouselViewPool.poolIndex++
                    }
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }

            poolView?.let {
                // Replacing the interaction makes the pooled view's callbacks reach this
                // renderer's interaction rather than whatever was set on it before.
                it.interaction = interaction
            }
            carouselViewRef.element = poolView
        }

        if (carouselViewRef.element == null) {
            carouselViewRef.element = ResCardCarouselType14View(
                ctx = parent.context,
                interaction = interaction
            ).apply {
                ViewUtils2.setItemsPerScreenWidth(
                    this,
                    R.dimen.items_per_screen_v2_res_snippet_type_14_carousel,
                    this@CarouselViewRenderer.viewWidth
                )
                // Minimum height is three quarters of the screen width, so a screen 1080 px wide
                // gives 810 px.
                minimumHeight = (ViewUtils2.screenWidth() * 0.75).toInt()
                ShimmerInflateLayout.inflateDefault(this)
            }
        }

        return CarouselViewHolder(carouselViewRef)
    }

    override fun rebindView(
        universalRvData: ZV2ResCardCarouselData14,
        holder: BaseTypedViewRenderer<ZV2ResCardCarouselData14>?,
        payloads: MutableList<Any>
    ) {
        val item = universalRvData as ZV2ResCardCarouselData14
        val viewHolder = holder
        super.rebindView(item, viewHolder, payloads)

        // Several payloads may arrive together; each is handled in order, and payload types other
        // than these two are ignored.
        payloads.forEach { payloadItem ->
            val currentCarouselView = viewHolder?.itemView as? ResCardCarouselType14View
            when (payloadItem) {
                is CompletelyVisiblePayload -> {
                    currentCarouselView?.apply {
                        if (payloadItem.visible) {
                            toggleAutoScroll(true)
                        } else {
                            toggleAutoScroll(false)
                        }
                    }
                }
                is Lifecycle.State -> {
                    currentCarouselView?.apply {
                        media?.onLifecycleEvent(payloadItem)
                    }
                }
            }
        }
    }
}
