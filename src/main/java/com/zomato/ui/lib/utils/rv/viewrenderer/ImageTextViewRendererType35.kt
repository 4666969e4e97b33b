/*
 * Renders type-35 image-text snippets, applying per-screen sizing at creation. In rebindView, an
 * UpdateTimerAndVisibilityPayload updates the timer text, clickability, inactive flag and alpha
 * without a full bind. The view's isActive flag records the last alpha state, so the fade runs
 * only when that state changes.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetType35View
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextType35Interaction

class ImageTextViewRendererType35(
    val interaction: ImageTextType35Interaction? = null,
    type: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType35>(ImageTextSnippetDataType35::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType35> {
        val context = parent.context
        val view = ImageTextSnippetType35View(context, interaction = interaction)
        ViewUtils2.setItemsPerScreenWidth(view, R.dimen.items_per_screen_image_text_type_35, getViewWidth())
        return BaseTypedViewRenderer(view, view)
    }


    override fun rebindView(
        item: ImageTextSnippetDataType35,
        holder: BaseTypedViewRenderer<ImageTextSnippetDataType35>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Returns early when the holder is null or holds another view type, so no payload is
        // applied.
        val snippetView = holder?.itemView as? ImageTextSnippetType35View ?: return

        for (payload in payloads) {
            if (payload is UpdateTimerAndVisibilityPayload) {
                snippetView.timerText.text = payload.text
                // Here enabled has three states. With null, the view stays clickable and is not
                // marked inactive, yet the alpha branch treats it as disabled, so an active view
                // fades to 0.3.
                snippetView.isClickable = payload.enabled != false
                snippetView.snippetData?.isInactive = payload.enabled == false
                if (payload.enabled == true && !snippetView.isActive) {
                    snippetView.isActive = true
                    ViewUtils2.animateAlpha(snippetView, 1f)
                } else if (payload.enabled != true && snippetView.isActive) {
                    snippetView.isActive = false
                    ViewUtils2.animateAlpha(snippetView, 0.3f)
                }
            }
        }
    }
}
