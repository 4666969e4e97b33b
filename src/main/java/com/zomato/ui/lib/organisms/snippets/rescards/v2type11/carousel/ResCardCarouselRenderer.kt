/*
 * Supplies recycler view holders for ZV2ResCardCarouselData11 items and applies partial-update
 * payloads to them. createViewHolder either takes the next prebuilt ResCardCarouselView from the
 * shared ResCardCarouselCache, advancing its cacheIndex, or builds a new one with a minimum height
 * and a shimmer placeholder. Either way the view is wired to this renderer's interaction.
 * rebindView lets the base class bind first, then handles toggle, visibility and lifecycle
 * payloads on the card.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import kotlin.jvm.internal.Ref

/**
 * Renders ResCardCarouselView into RV. Provides [createViewHolder] & [rebindView].
 *
 * When reuseViews is true, the ResCardCarouselView is fetched from ResCardCarouselCache.cachedViews
 * **/
class ResCardCarouselRenderer(val interaction: ResCardCarouselView.CarouselInteraction,
                              val reuseViews: Boolean? = false
                              )
    : BaseRebindableVR<ZV2ResCardCarouselData11>(ZV2ResCardCarouselData11::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZV2ResCardCarouselData11> {
        val resCardCarouselView = Ref.ObjectRef<ResCardCarouselView>()

        // Only an explicit true enables reuse; null or false always builds a fresh view.
        resCardCarouselView.element = if (reuseViews == true){
            try {
                // The bound check stops lookups once cacheIndex reaches the list size; for
                // example, with 3 cached views the fourth holder sees cacheIndex 3 and falls
                // through to construction.
                if (ResCardCarouselCache.cacheIndex < ResCardCarouselCache.cachedViews.size) {
                    ListUtils2.getSafely(ResCardCarouselCache.cacheIndex, ResCardCarouselCache.cachedViews)
                        ?.also {
                            // The index advances only when a view was actually taken, so each
                            // cached view goes to one holder.
                            ResCardCarouselCache.cacheIndex++
                        }
                } else {
                    null
                }
            } catch (exception: ArrayIndexOutOfBoundsException) {
                // An out-of-bounds lookup is logged and then treated as a cache miss.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(
                    exception
                )
                null
            }?.also {
                // A reused view gets this renderer's interaction, replacing whatever it held
                // before.
                it.interaction = interaction
            }
        } else{
            null
        }

        if (resCardCarouselView.element == null)
            resCardCarouselView.element = ResCardCarouselView(parent.context, interaction = interaction)
                .also {
                    // The minimum height is 60% of the app screen width, e.g. 648 px on a 1080 px
                    // wide screen.
                    it.minimumHeight = (ViewUtils2.getAppScreenWidth() * 0.6).toInt()
                    ShimmerInflateLayout.inflateDefault(it)
                }

        // The view is passed inside its Ref holder, which ResCardCarouselViewHolder reads on every
        // call.
        return ResCardCarouselViewHolder(resCardCarouselView)
    }

    override fun rebindView(
        item: ZV2ResCardCarouselData11,
        holder: BaseTypedViewRenderer<ZV2ResCardCarouselData11>?,
        payloads: MutableList<Any>
    ) {
        // Base binding runs before any payload is applied.
        super.rebindView(item, holder, payloads)

        // Payloads are applied in list order. Types not matched below are ignored, and a holder
        // whose view isn't a ResCardCarouselView is skipped.
        payloads.forEach { x ->
            when (x) {
                is TogglePayload -> {
                    (holder?.itemView as? ResCardCarouselView)?.let { resCard ->
                        resCard.currentData?.let { currentData ->
                            SnippetHelper
                                .updateAnimationForToggle(
                                    currentData,
                                    resCard.topRightLottie,
                                    x.state
                                )
                        }
                    }
                }

                is CompletelyVisiblePayload -> {
                    (holder?.itemView as? ResCardCarouselView)?.let { resCard ->
                        if (x.visible)
                            // Auto-scroll follows the payload's visible flag: it is on when the
                            // card is completely visible and off otherwise.
                            resCard.setAutoScroll(true)
                        else
                            resCard.setAutoScroll(false)

                    }
                }

                is Lifecycle.State -> {
                    (holder?.itemView as? ResCardCarouselView)?.let { resCard ->
                        resCard.media?.onLifecycleEvent(x)
                    }
                }
            }
        }
    }

}
