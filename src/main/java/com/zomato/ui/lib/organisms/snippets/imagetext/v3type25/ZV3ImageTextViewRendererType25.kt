/*
 * Builds and rebinds the recycler views for ZV3ImageTextSnippetDataType25 items. Holders wrap an
 * ImageTextSnippetType25View that is given the optional listener. On rebind, a selection payload
 * changes only the view's selected state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZV3ImageTextViewRendererType25(
    val listener: ImageTextType25Interaction? = null,
    dimen: Int = 2,
) : BaseViewRenderer<ZV3ImageTextSnippetDataType25>(
    ZV3ImageTextSnippetDataType25::class.java, dimen
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageTextSnippetType25View(
            parent.context,
            interaction = listener
        ).apply {
            // Sizes the view so that the count in items_per_screen_v3_image_text_snippet_type_25
            // fits across viewWidth.
            ViewUtils2.setItemsPerScreenWidth(this, R.dimen.items_per_screen_v3_image_text_snippet_type_25, viewWidth)
        }
        // The same view is passed twice, as the holder's item view and as the part that binds the
        // data.
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        data: ZV3ImageTextSnippetDataType25,
        itemHolder: BaseTypedViewRenderer<ZV3ImageTextSnippetDataType25>?,
        payloads: MutableList<Any>,
    ) {
        val model = data as ZV3ImageTextSnippetDataType25
        super.rebindView(model, itemHolder, payloads)
        // Runs after the base rebind, and only SelectSnippetPayload entries are acted on, so any
        // other payload gets no extra handling here.
        payloads.forEach {
            when (it) {
                is SelectSnippetPayload -> {
                    // If the holder is null or its view is of another type, the safe casts yield
                    // null and nothing is updated.
                    val snippetView = ((itemHolder as BaseTypedViewRenderer<*>?)?.itemView as? ImageTextSnippetType25View)
                    snippetView?.updateSelectionState(it.isSelected)
                }
            }
        }
    }

}
