/*
 * Renders ZV2ResCardCarouselData3 items as restaurant card carousels, optionally reusing views
 * pre-built in ResCardCarouselCacheHelper before creating new ones. After the base rebind, each
 * partial-update payload drives the carousel's animation pauser and then its toggle Lottie, toast,
 * auto-scroll, API request or tooltip. The interaction is held weakly and read only at view
 * creation and toast time, so it may be null by then.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.ToastSnippetUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.TooltipPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardCarouselCacheHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3
import com.zomato.ui.lib.utils.rv.helper.AnimationPauserHelper
import java.lang.ref.WeakReference

/**
 * Only an explicit true turns on the cache path, so both false and null build fresh views.
 */
class ResCardCarouselType3Renderer(
    val helperInteraction: WeakReference<out RestaurantInteraction>,
    val useCache: Boolean? = false
) : BaseViewRenderer<ZV2ResCardCarouselData3>(
    ZV2ResCardCarouselData3::class.java
) {

    override fun rebindView(
        data: ZV2ResCardCarouselData3,
        holder: BaseTypedViewRenderer<ZV2ResCardCarouselData3>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        // Payloads are handled in list order. If the holder is missing or its view is not a
        // ZV2ResCardCarouselType3, every payload is skipped.
        for (payload in payloads) {
            val zv2ResCardCarouselType13 =
                holder?.itemView as? ZV2ResCardCarouselType3 ?: continue
            zv2ResCardCarouselType13.animationPauserListener?.let {
                AnimationPauserHelper.handlePayload(it, payload, data)
            }
            // A TogglePayload animates the top-right Lottie only once the view holds data. A
            // ToastPayload is anchored to the container inside the carousel. Its actions reach the
            // interaction only while it is alive and is an
            // ActionItemViewHolder.ActionClickListener; otherwise null is passed.
            when (payload) {
                is TogglePayload -> zv2ResCardCarouselType13.currentData?.let {
                    SnippetHelper.updateAnimationForToggle(
                        it,
                        zv2ResCardCarouselType13.topRightLottie,
                        payload.state
                    )
                }
                is ToastPayload -> ToastSnippetUtils.show(
                    zv2ResCardCarouselType13.findViewById<View>(com.application.zomato.R.id.container),
                    payload.toastType2ActionData,
                    helperInteraction.get() as? ActionItemViewHolder.ActionClickListener
                )
                is CompletelyVisiblePayload -> {
                    zv2ResCardCarouselType13.updateAutoScroll(payload.visible)
                }
                is ApiRequestPayload -> {
                    zv2ResCardCarouselType13.handlePayload(payload)
                }
                is TooltipPayload -> {
                    zv2ResCardCarouselType13.showTooltipIfNeeded(payload.showTooltip)
                }
                else -> {
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZV2ResCardCarouselData3> {
        val view =
            if (useCache == true) {
                // Reuse a pre-created carousel view when one is still available
                val v = try {
                    // createdCount is a shared cursor, so each cached view is handed out at most
                    // once, and it advances only when a view is found. For example, with 3 cached
                    // views the first three holders take indexes 0, 1 and 2, and the fourth builds
                    // a new view.
                    if (ResCardCarouselCacheHelper.createdCount < ResCardCarouselCacheHelper.carouselCache.size) {
                        ListUtils.getItemOrNull<ZV2ResCardCarouselType3>(
                            ResCardCarouselCacheHelper.createdCount,
                            ResCardCarouselCacheHelper.carouselCache
                        )?.also {
                            ResCardCarouselCacheHelper.createdCount++
                        }
                    } else {
                        null
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // An out-of-bounds read is logged and treated as a cache miss, so creation
                    // falls through to a new view.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                    null
                }
                v?.apply {
                    setHelperInteraction(this@ResCardCarouselType3Renderer.helperInteraction.get())
                    // Only cached views get the 1.65 aspect ratio on their image.
                    this.findViewById<ZRoundedImageView?>(R.id.image)?.setAspectRatio(1.65f)
                }
            } else {
                null
            } ?: ZV2ResCardCarouselType3(parent.context).apply {
                // Only a newly built carousel reserves a minimum height of 70% of screen width,
                // for example 756 px on a 1080 px-wide screen.
                minimumHeight = (ViewUtils.getScreenWidth() * 0.7).toInt()
                setHelperInteraction(this@ResCardCarouselType3Renderer.helperInteraction.get())
            }

        return BaseTypedViewRenderer(view, view)
    }
}
