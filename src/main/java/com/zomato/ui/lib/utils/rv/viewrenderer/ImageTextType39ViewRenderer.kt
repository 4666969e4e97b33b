/*
 * Builds and refreshes RecyclerView holders for ImageTextSnippetDataType39 items. createViewHolder
 * makes one ImageTextSnippetType39View wired to the shared interaction and sized from viewWidth.
 * On a partial rebind, the base rebind runs first. Then any payload that is itself an
 * ImageTextSnippetDataType39 is pushed straight into the view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View

class ImageTextType39ViewRenderer(
    val interaction: ImageTextSnippetType39View.ImageTextSnippetType39Interaction,
    viewWidth: Int = 1,
) : BaseViewRenderer<ImageTextSnippetDataType39>(ImageTextSnippetDataType39::class.java, viewWidth) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val imageTextSnippetType39View = ImageTextSnippetType39View(
            parent.context,
            interaction = interaction,
            viewWidth = viewWidth
        )

        ViewUtils2.setItemsPerScreenWidth(imageTextSnippetType39View, R.dimen.items_per_screen_image_text_type_39, viewWidth)

        return BaseTypedViewRenderer(imageTextSnippetType39View, imageTextSnippetType39View)
    }

    /**
     * Payloads of other types are left to the base rebind. Matching payloads are applied in list
     * order, so the last one decides what the view shows. Nothing happens if the holder is null or
     * its itemView is another view type.
     */
    override fun rebindView(item: ImageTextSnippetDataType39, holder: BaseTypedViewRenderer<ImageTextSnippetDataType39>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            if (payload is ImageTextSnippetDataType39) {
                (holder?.itemView as? ImageTextSnippetType39View)?.setData(payload)
            }
        }
    }

    /**
     * Returns null when the view is null or has no child with this id.
     */
    override fun getClickView(view: View?): View? = view?.findViewById(R.id.rootContainerView)
}
