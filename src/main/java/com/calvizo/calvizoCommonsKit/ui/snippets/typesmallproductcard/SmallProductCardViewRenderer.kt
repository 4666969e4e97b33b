/*
 * Plugs SmallProductCardView into a RecyclerView, passing the shared interaction listener to each
 * card. Width and image size come from one dimen together with viewWidth. The image dimension is
 * set on the data before the base class binds it.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductCardInteractionListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.setItemWidth
import com.zomato.ui.lib.utils.getSimpleImageDimensionFromDp

class SmallProductCardViewRenderer(
    private val interaction: BaseProductCardInteractionListener?,
    viewWidth: Int = 1,
) : BaseViewRenderer<ImageTextSnippetDataTypeSmallProductCard>(ImageTextSnippetDataTypeSmallProductCard::class.java, viewWidth) {
    /**
     * The card itself serves as both the item view and the data holder that receives bound items.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SmallProductCardView(parent.context, interaction = interaction).apply {
            setItemWidth(
                R.dimen.qd_item_screen_image_text_type_small_product_card,
                viewWidth,
            )
        }
        return BaseTypedViewRenderer(view, view)
    }

    override fun bindView(
        item: ImageTextSnippetDataTypeSmallProductCard,
        holder: BaseTypedViewRenderer<ImageTextSnippetDataTypeSmallProductCard>?,
    ) {
        // This is computed before super.bindView, so the image data already carries its 1:1
        // dimension when setData hands it to the image view. If the holder or context is null, the
        // dimension becomes null.
        item.imageData?.imageDimensionInterface =
            holder?.itemView?.context?.let { context ->
                getSimpleImageDimensionFromDp(
                    context,
                    viewWidth,
                    R.dimen.qd_item_screen_image_text_type_small_product_card,
                    1.0F,
                )
            }
        super.bindView(item, holder)
    }
}
