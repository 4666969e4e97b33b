/*
 * Renders v2 image-text type 2 snippets, sizing both the view and its image from the same
 * items-per-screen resource and the renderer's view width. createViewHolder fixes the view size
 * once. bindView computes the image dimension for each item before the base bind, so the image is
 * laid out against the computed size.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.ZV2ImageTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.ZV2ImageTextSnippetType2Listener
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType2VR(
  private val interaction: ZV2ImageTextSnippetType2Listener,
  viewType: Int = 1,
) :
    BaseRebindableVR<V2ImageTextSnippetDataType2>(
        V2ImageTextSnippetDataType2::class.java,
        viewType
    ) {

  override fun bindView(
    item: V2ImageTextSnippetDataType2,
    holder: BaseTypedViewRenderer<V2ImageTextSnippetDataType2>?,
  ) {
    // Calculate image dimensions
    item.imageData?.imageDimensionInterface = holder?.itemView?.context?.let {
      // With no holder or context, the let yields null, and that null overwrites any earlier
      // dimension on the item.
      UiViewUtils.getSimpleImageDimensionFromDp(
        context = it,
        itemsPerScreen = getViewWidth(),
        resId = R.dimen.items_per_screen_image_text_v2_type_2,
        defaultAspectRatio = 1.5f,
      )
    }
    // This runs last so that the base bind sees the dimension just written.
    super.bindView(item, holder)
  }

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view =
      ZV2ImageTextSnippetType2(context = parent.context, interaction = interaction).apply {
        ViewUtils2.setViewDimensionFromResource(
          this,
          R.dimen.items_per_screen_image_text_v2_type_2,
          getViewWidth()
        )
      }
    return BaseTypedViewRenderer<V2ImageTextSnippetDataType2>(view, view)
  }
}
