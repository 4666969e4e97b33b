/*
 * Renders type-46 image-text snippets in a V2ImageTextSnippetType46View that gets the optional
 * interaction listener. The view is sized from the items_per_screen dimension together with
 * viewWidth, which defaults to 1 and is handed to the base renderer. @Keep stops code shrinkers
 * from removing or renaming the class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.setViewDimensionFromResource
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetType46Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetType46View

@Keep
class V2ImageTextSnippetType46VR(viewWidth: Int = 1, private val interactionListener: V2ImageTextSnippetType46Interaction? = null) :
    BaseRebindableVR<V2ImageTextSnippetDataType46>(
        V2ImageTextSnippetDataType46::class.java,
        viewWidth
    ) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType46> {
        val view = V2ImageTextSnippetType46View(parent.context, interaction = interactionListener)
        // The width comes from the items_per_screen_image_text_v2_type_46 resource combined with
        // the viewWidth that was passed to the base constructor.
        view.setViewDimensionFromResource(R.dimen.items_per_screen_image_text_v2_type_46, viewWidth)
        return BaseTypedViewRenderer(view, view)
    }
}
