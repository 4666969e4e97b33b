/*
 * Renders ImageTextSnippetDataType8 items as ImageTextSnippetType8 views sized to a
 * resource-defined count per screen width. Each bind attaches an image-dimension helper, lets the
 * base renderer bind, and then may play a one-time slide-in for the first three positions. Rebinds
 * that carry Payload.Update push the current item back into the snippet.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.getFloatDimension
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetTypedViewHolder
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction
import com.zomato.ui.lib.utils.getSimpleImageDimension

class ImageTextViewRendererType8(
    val interactionProvider: ImageTextSnippetInteraction?,
    viewType: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType8>(
    ImageTextSnippetDataType8::class.java,
    viewType
) {

    override fun bindView(item: ImageTextSnippetDataType8, viewHolder: BaseTypedViewRenderer<ImageTextSnippetDataType8>?) {
        // Set before super.bindView so the snippet already has the helper when it binds; it
        // becomes null if the holder or its context is missing. Cards per screen use
        // item.visibleCards, then the items_per_screen_image_text_type_8 dimension, then 2.5f. The
        // aspect ratio falls back to 1.15f.
        item.imageData?.imageDimensionInterface = viewHolder?.itemView?.context?.let { context ->
            getSimpleImageDimension(
                context, getViewWidth(),
                item.visibleCards ?: viewHolder?.itemView?.context?.let {
                    getFloatDimension(R.dimen.items_per_screen_image_text_type_8, it)
                } ?: 2.5f,
                item.imageData?.aspectRatio ?: 1.15f
            )
        }

        super.bindView(item, viewHolder)

        if (item.shouldAnimate) {
            // Only adapter positions 0, 1 and 2 animate. A null holder or a later position skips
            // the block and leaves shouldAnimate true.
            if (viewHolder != null && viewHolder.adapterPosition < 3) {
                val view = viewHolder.itemView
                val width = view.context.resources.displayMetrics.widthPixels.toFloat()
                // Starts one screen width to the right, for example 1080 px on a 1080-pixel-wide
                // display, and slides to 0 over 1400 ms, decelerating with factor 3.
                view.translationX = width
                view.animate().translationX(0F)
                    .setInterpolator(DecelerateInterpolator(3f)).setDuration(1400).start()
                // Cleared so that later binds of the same item do not replay the slide.
                item.shouldAnimate = false
            }
        }
    }

    override fun rebindView(item: ImageTextSnippetDataType8, viewHolder: BaseTypedViewRenderer<ImageTextSnippetDataType8>?, payloads: MutableList<Any>) {
        super.rebindView(item, viewHolder, payloads)
        for (payload in payloads) {
            when (payload) {
                is Payload.Update -> {
                    // Re-applies item, not the payload object; any other payload type is ignored
                    // here.
                    val itemView = viewHolder?.itemView
                    (itemView as? ImageTextSnippetType8)?.setData(item)
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val type8 = ImageTextSnippetType8(context, interaction = interactionProvider)

        setItemsPerScreenWidth(
            type8,
            R.dimen.items_per_screen_image_text_type_8,
            getViewWidth(),
            0,
            124
        )
        return SnippetTypedViewHolder<ImageTextSnippetDataType8>(type8, type8)
    }

    /**
     * Holds the marker objects that rebindView matches; Update is the only one handled.
     */
    class Payload {
        // Asks the bound snippet to refresh itself from its current data
        object Update
    }
}
