/*
 * Supplies the type-15 carousel restaurant card views to a recycler list and updates bound cards
 * from change payloads. When pooling is on, createViewHolder takes the next prebuilt view from the
 * shared CarouselResCardCacher cache, advancing its poolIndex. It builds a fresh card only when
 * the pool is off, used up or fails. rebindView sends toggle, full-visibility and lifecycle
 * payloads to the bound card's lottie, auto-scroll and media.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper

/**
 * interaction is attached to every card this renderer hands out, pooled or new; a null poolEnabled
 * counts as off.
 */
class CarouselResCardRenderer(
    val interaction: CarouselResCardType15.CarouselInteraction?,
    val poolEnabled: Boolean? = false
) : BaseViewRenderer<ZV2ResCardCarouselData15>(ZV2ResCardCarouselData15::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<CarouselResCardType15> {
        var view: CarouselResCardType15? = null

        // poolEnabled is compared with true so that both false and null skip the pool.
        if (poolEnabled == true) {
            try {
                // take the next prefilled view from the pool, if any is left
                view = CarouselResCardCacher.cache.let {
                    // Each view is handed out at most once: poolIndex rises only when a non-null
                    // view is taken. Once it reaches the cache size, every later call builds a
                    // fresh card.
                    if (CarouselResCardCacher.poolIndex < it.size) {
                        ListUtils2.getOrNull(CarouselResCardCacher.poolIndex, it)?.also {
                            CarouselResCardCacher.poolIndex++
                        }
                    } else null
                }
            } catch (e : ArrayIndexOutOfBoundsException) {
                // An out-of-range access is logged rather than thrown, and the card is then built
                // fresh below.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                view = null
            }

            // A pooled view was built without this renderer's interaction, so it is attached here
            // before use.
            view?.interaction = interaction
        }

        if (view == null) {

            view = CarouselResCardType15(parent.context, interaction = interaction).apply {
                // The minimum height is 60% of the screen height, truncated; a 2000 px screen
                // gives 1200 px.
                this.minimumHeight = (ViewUtils2.getScreenHeight() * 0.6).toInt()
                ShimmerInflateLayout.inflateDefault(this)
            }
        }

        // Wraps the pooled or new card in an anonymous holder.
        return object : BaseTypedViewRenderer<CarouselResCardType15>(view) {}
    }

    override fun rebindView(
        item: ZV2ResCardCarouselData15,
        holder: BaseTypedViewRenderer<ZV2ResCardCarouselData15>?,
        payloads: MutableList<Any>
    ) {
        // The base class handles its own work before the payloads below are applied.
        super.rebindView(item, holder, payloads)

        // Payloads of any other type are ignored, and each matching payload is applied in list
        // order.
        payloads.forEach {
           when (it) {

               is TogglePayload -> {
                   (holder?.itemView as? CarouselResCardType15)?.let { view ->
                       val state = it.state
                       // The toggle animation is updated only when the card already holds data.
                       view.currentData?.let { currentData ->
                           SnippetHelper.updateAnimationForToggle(currentData, view.topRightLottie, state)
                       }
                   }
               }

               is CompletelyVisiblePayload -> {
                   (holder?.itemView as? CarouselResCardType15)?.apply {
                       // Auto-scroll follows the payload: on while the card is fully visible, off
                       // otherwise.
                       if (it.visible) {
                           setAutoScrollEnabled(true)
                       } else {
                           setAutoScrollEnabled(false)
                       }
                   }
               }

               is Lifecycle.State -> {
                   (holder?.itemView as? CarouselResCardType15)?.let { view ->
                       view.media?.onLifecycleEvent(it)
                   }
               }
           }
        }
    }
}
