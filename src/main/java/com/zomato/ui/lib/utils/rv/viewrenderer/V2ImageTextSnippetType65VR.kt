/*
 * Creates holders for type-65 image-text snippet data and handles a refresh payload that puts a
 * snippet into a disabled state. createViewHolder builds an ImageTextSnippetType65View and sizes
 * it by an items-per-screen dimension. rebindView first runs the base rebind; then, for each
 * RefreshSnippetData payload whose setEnabled is false, it removes the click actions, sets the end
 * button background to grey 300 and applies a grayscale filter to the media image.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ImageTextSnippetType65View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data

class V2ImageTextSnippetType65VR(
    val config: ImageTextSnippetType65View.V2ImageTextSnippetType65Interaction? = null,
    type: Int = 1
) : BaseSnippetViewRenderer<ZV2ImageTextSnippetType65Data>(ZV2ImageTextSnippetType65Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // The width call below passes viewWidth as the count argument, where the type-47 renderer
        // passes imageCount.
        val view = ImageTextSnippetType65View(context, interaction = config)
        
        // Width follows the items-per-screen dimension
        ViewUtils2.setItemsPerScreenWidth(view, R.dimen.items_per_screen_image_text_v2_type_65, viewWidth)
        
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: ZV2ImageTextSnippetType65Data,
        holder: BaseTypedViewRenderer<ZV2ImageTextSnippetType65Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Stops when holder is null or its itemView is not an ImageTextSnippetType65View, after
        // the base rebind has already run.
        val imageTextSnippet = holder?.itemView as? ImageTextSnippetType65View ?: return
        payloads.forEach { payload ->
            if (payload is RefreshSnippetData) {
                val enable = payload.setEnabled
                // Only an explicit false disables the snippet; null or true leaves it unchanged,
                // and other payload types are ignored. If several such payloads arrive, each
                // repeats the same steps with the same result.
                if (enable == false) {
                    // The edits go to the view's currentData rather than to item, and each changed
                    // field is then rebound to its view by an explicit call.
                    imageTextSnippet.currentData?.clickAction = null
                    imageTextSnippet.currentData?.bottomContainer?.endButtonData?.clickAction = null
                    val bottomButton = imageTextSnippet.bottomButton
                    imageTextSnippet.currentData?.bottomContainer?.endButtonData?.bgColor =
                        ColorData("grey", "300")
                    ZButton.bindButtonData(
                        bottomButton,
                        imageTextSnippet.currentData?.bottomContainer?.endButtonData
                    )
                    val imageView = imageTextSnippet.mediaImage
                    imageTextSnippet.currentData?.mediaContainer?.imageData?.imageFilter =
                        ImageFilter("grayscale", null)
                    // fromImageData converts the image data after the filter was set, so the
                    // rebound image carries the grayscale filter.
                    ViewUtils2.setImageData(
                        imageView,
                        ZImageData.fromImageData(imageTextSnippet.currentData?.mediaContainer?.imageData)
                    )
                }
            }
        }
    }

}
