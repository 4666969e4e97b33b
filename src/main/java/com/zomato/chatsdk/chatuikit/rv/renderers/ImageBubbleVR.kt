/*
 * Renders image chat bubbles through an ImageBubbleSnippet, which serves as both the holder's view
 * and its data holder. A URL payload rewrites the image inside the data object the view already
 * holds and then asks the view to redraw its image state.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.rv.viewholders.SnippetViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.ui.atomiclib.data.image.ImageData

class ImageBubbleVR(
    private val viewConfig: ImageBubbleSnippet.Interaction? = null
) : BaseBubbleRenderer<ImageBubbleData>(ImageBubbleData::class.java) {

    sealed class Payload {
        class UrlPayload(val url: String) : Payload()
    }

    override fun rebindView(item: ImageBubbleData, holder: SnippetViewHolder<ImageBubbleData>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        // Views that are not ImageBubbleSnippet are skipped, so the payload is dropped for them.
        val view = holder?.view as? ImageBubbleSnippet
        view?.let {
            payloads.forEach { payload ->
                when (payload) {
                    is Payload.UrlPayload -> {
                        val url = payload.url
                        // The old width and height are kept, so only the source URL changes and
                        // the bubble keeps its size. processed is set before bindImageState, so
                        // the view sees the updated flag when it redraws.
                        it.imageBubbleData?.let { imageBubbleData ->
                            val width = imageBubbleData.image.width
                            val height = imageBubbleData.image.height
                            imageBubbleData.image = ImageData(url = url, height = height, width = width)
                            imageBubbleData.processed = true
                            it.bindImageState(imageBubbleData)
                        }
                    }
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<ImageBubbleData> {
        val view = ImageBubbleSnippet(parent.context, interaction = viewConfig)
        return SnippetViewHolder(view, view as DataHolder<ImageBubbleData>)
    }
}
