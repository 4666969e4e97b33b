/*
 * Builds the RecyclerView view holder for type-47 image-text snippet data. It creates one
 * V2ImageTextSnippetType47 view per holder, hands it the optional config as its listener, and sets
 * its width from an items-per-screen dimension and imageCount.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetType47

/**
 * imageCount is mutable, but it is read only when a holder is created. A change affects only
 * holders built afterwards, and views already built keep the width they were given. Unlike the
 * other renderers in this package, no type value is passed to the base class.
 */
class V2ImageTextSnippetType47VR(
    var imageCount: Int = 1,
    val config: V2ImageTextSnippetType47.V2ImageTextSnippetType47Config? = null
) : BaseSnippetViewRenderer<V2ImageTextSnippetDataType47>(V2ImageTextSnippetDataType47::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val adaptedContext = parent.context
        val view = V2ImageTextSnippetType47(adaptedContext, listener = config)
        
        // Width follows the items-per-screen dimension
        ViewUtils2.setItemsPerScreenWidth(view, R.dimen.items_per_screen_image_text_v2_type_47, imageCount)
        
        return BaseTypedViewRenderer(view, view)
    }
}
