/*
 * Renders InteractiveSnippetDataType2 items in a recycler list. It creates an
 * InteractiveType2ViewHolder that carries the click listener. On a partial rebind, an API-failure
 * payload switches the snippet from its Lottie animation back to the static right image and clears
 * the completion flag.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2

import android.view.ViewGroup
import android.view.View
import com.zomato.ui.atomiclib.utils.ApiCallFailurePayloadInInteractiveSnippet
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveType2ViewHolder.InteractiveType2Listener

class InteractiveSnippetType2VR(
    val interaction: InteractiveType2Listener? = null,
    viewMainType: Int = 1
) : BaseRebindableVR<InteractiveSnippetDataType2>(
    InteractiveSnippetDataType2::class.java,
    viewMainType
) {
    override fun createViewHolder(
        parent: ViewGroup
    ): BaseTypedViewRenderer<InteractiveSnippetDataType2> =
        InteractiveType2ViewHolder(
            parent.context,
            interaction = interaction
        ).let {
            // Sets full width and wrap-content height, so the card spans the list and sizes to its
            // content.
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            BaseTypedViewRenderer(it, it)
        }

    override fun rebindView(
        item: InteractiveSnippetDataType2,
        holder: BaseTypedViewRenderer<InteractiveSnippetDataType2>?,
        payloads: MutableList<Any>
    ) {
        // The base rebind always runs first; the loop below handles only the failure payload.
        super.rebindView(item, holder, payloads)

        payloads.forEach {
            if (it is ApiCallFailurePayloadInInteractiveSnippet) {
                // The animation could not run, so the static right image is shown again.
                val itemView = holder?.itemView
                itemView?.let {
                    // If the holder's view is not an InteractiveType2ViewHolder, the as? cast
                    // returns from rebindView at once.
                    val interactiveType2ViewHolder = itemView as? InteractiveType2ViewHolder ?: return
                    interactiveType2ViewHolder.rightLottieView.visibility = View.GONE
                    interactiveType2ViewHolder.rightImageView.visibility = View.VISIBLE
                    interactiveType2ViewHolder.data?.isAnimationCompleted = false
                }
                // Stops at the first failure payload, so later payloads in the list are never
                // examined.
                return
            }
        }
    }
}
