/*
 * Renders V2ImageTextSnippetDataType23 items by creating a V2ImageTextSnippetType23View for each
 * holder. The view is wired to the given listener and sized so that a per-screen item count taken
 * from a dimension resource fits the renderer's view width. The renderer also reports the view's
 * dish stepper child as its click view instead of the whole item.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseItemViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.ImageTextV2Type23Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetType23View

/**
 * ViewRenderer for [V2ImageTextSnippetType23View]
 */
class V2ImageTextSnippetType23ViewRenderer(
    val interaction: ImageTextV2Type23Listener,
    type: Int = 1,
) : BaseItemViewRenderer<V2ImageTextSnippetDataType23>(V2ImageTextSnippetDataType23::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val imageTextV2Type23View = V2ImageTextSnippetType23View(parent.context, interactionListener = interaction)
        ViewUtils2.setItemWidthPerScreen(imageTextV2Type23View, R.dimen.items_per_screen_v2_image_text_type_23, getViewWidth())
        return BaseTypedViewRenderer(imageTextV2Type23View, imageTextV2Type23View)
    }

    /**
     * Returns null when the view is null or has no child with the dish_stepper id.
     */
    override fun getClickView(view: View?): View? {
        return view?.findViewById(R.id.dish_stepper)
    }
}
