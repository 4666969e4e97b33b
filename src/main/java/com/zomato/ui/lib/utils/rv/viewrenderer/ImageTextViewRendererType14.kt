/*
 * Renders type-14 image-text snippets in a recycler list. createViewHolder builds one
 * ImageTextSnippetType14View per holder, passes it the shared interaction and gives it full-width,
 * wrap-height constraint params. rebindView handles partial updates. A TogglePayload changes only
 * the right toggle: the new state is written into the view's current data and then into its right
 * action view, so a later full bind shows the same selection.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetType14View

class ImageTextViewRendererType14(
    val interaction: ImageTextSnippetType14View.Type14Interaction? = null,
    type: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType14>(ImageTextSnippetDataType14::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType14> {
        val context = parent.context
        val view = ImageTextSnippetType14View(context, interaction = interaction)
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(view, view)
    }

    /**
     * Returns null when the view is null or has no child with id root_container.
     */
    override fun getClickView(view: View?): View? = view?.findViewById(R.id.root_container)

    override fun rebindView(
        item: ImageTextSnippetDataType14,
        holder: BaseTypedViewRenderer<ImageTextSnippetDataType14>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Each TogglePayload in the list is applied in order, so when there are several, the last
        // state wins. If currentData or its toggle is null, the data write is skipped but the
        // action view is still updated, with an empty string passed as the type.
        for (payload in payloads) {
            if (holder?.itemView is ImageTextSnippetType14View && payload is TogglePayload) {
                val payloadJSON = payload
                val snippetView = holder.itemView as ImageTextSnippetType14View
                snippetView.currentData?.rightToggleButton?.isSelected =
                    payloadJSON.state

                SnippetHelper.updateToggleState(
                    snippetView.rightAction, payloadJSON.state,
                    snippetView.currentData?.rightToggleButton?.toggleType ?: ""
                )
            }
        }
    }
}
