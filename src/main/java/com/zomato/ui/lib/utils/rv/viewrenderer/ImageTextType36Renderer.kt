/*
 * Creates view holders for type-36 image-text items, each a new ImageTextType36ItemView wired to
 * the renderer's interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36ItemView

/**
 * position defaults to 1 and is passed unchanged to the base renderer.
 */
class ImageTextType36Renderer(
    val interaction: ImageTextType36ItemView.Type36Interaction,
    position: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType36>(ImageTextSnippetDataType36::class.java, position) {

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val 图片 = ImageTextType36ItemView(ctx = parent.context, interaction = interaction)
    // Width is set through ViewUtils2.setWidthForItemsPerScreen from the type-36 items-per-screen
    // dimen and viewWidth; no layout params are set here, unlike the form renderers.
    ViewUtils2.setWidthForItemsPerScreen(图片, R.dimen.items_per_screen_image_text_type_36, viewWidth)
    return BaseTypedViewRenderer(图片, 图片)
  }

}
