/*
 * Creates holders for ImageTextSnippetDataType3 items from a ZImageTextSnippetType3 that reports
 * clicks to the given listener. There is no rebind override, so all binding is left to
 * BaseViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextType3ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3

class ImageTextType3ViewRenderer(
    val interaction: ImageTextType3ClickListener,
    viewWidth: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType3>(ImageTextSnippetDataType3::class.java, viewWidth) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val imageTextSnippetType3View = ZImageTextSnippetType3(
            parent.context,
            interaction = interaction
        )

        // viewWidth is not given to the snippet's constructor. It reaches the view only through
        // this sizing call, together with the per-screen dimension resource.
        ViewUtils2.setItemsPerScreenWidth(imageTextSnippetType3View, R.dimen.items_per_screen_image_text_type_3, viewWidth)

        return BaseTypedViewRenderer(imageTextSnippetType3View, imageTextSnippetType3View)
    }
}
