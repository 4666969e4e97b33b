/*
 * Creates a holder for each ImageTextSnippetDataType42 item from an ImageTextType42ViewHolder
 * given the optional listener. Each one is sized so that a resource-defined number of items spans
 * the width from getViewWidth(). Binding is left entirely to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42ViewHolder

class ImageTextViewRendererType42(
    val interactionProvider: ImageTextType42Listener? = null,
    viewType: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType42>(
    ImageTextSnippetDataType42::class.java,
    viewType
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val type8 = ImageTextType42ViewHolder(
            context,
            interaction = interactionProvider
        )

        // Runs before the holder is returned, so sizing is set up before any bind. The
        // items-per-screen count is read from the items_per_screen_image_text_type_42 dimension.
        setItemsPerScreenWidth(
            type8,
            R.dimen.items_per_screen_image_text_type_42,
            getViewWidth(),
            0,
            124
        )
        // The same snippet instance fills both holder arguments.
        return BaseTypedViewHolder<ImageTextSnippetDataType42>(type8, type8)
    }
}
