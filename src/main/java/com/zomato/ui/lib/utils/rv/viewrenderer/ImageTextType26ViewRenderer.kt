/*
 * Renders image-text type-26 rows and updates their stepper without a full rebind.
 * createViewHolder builds the view with the shared interaction. rebindView first runs the base
 * rebind, then walks the payload list, handles stepper-count and max-count payloads, and ignores
 * all other payloads.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.MaxCountPayload
import com.zomato.ui.atomiclib.data.interfaces.StepperCountPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseDataRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextType26View

class ImageTextType26ViewRenderer(
    val interaction: ImageTextType26View.ImageTextType26Interaction,
    spanCount: Int = 1
) : BaseDataRenderer<ImageTextSnippetDataType26>(ImageTextSnippetDataType26::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType26> =
        ImageTextType26View(parent.context, interaction = interaction).run {
            BaseTypedViewRenderer(this, this)
        }

    override fun rebindView(
        item: ImageTextSnippetDataType26,
        holder: BaseTypedViewRenderer<ImageTextSnippetDataType26>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is StepperCountPayload -> {
                    (holder?.itemView as? ImageTextType26View)?.apply {
                        // The stepper is reset to the snippet data's quantity, or 0 when the data
                        // or quantity is null. The stepper data's count is then copied from that
                        // quantity so the two agree; a null quantity leaves count null.
                        stepper?.setCount(snippetData?.quantity ?: 0)
                        snippetData?.stepperData?.count = snippetData?.quantity
                    }
                }
                is MaxCountPayload -> {
                    (holder?.itemView as? ImageTextType26View)?.apply {
                        // Only the max count carried by the payload is applied here; the current
                        // count is not touched.
                        stepper?.setMaxCount(payload.maxCount)
                    }
                }
            }
        }
    }
}
