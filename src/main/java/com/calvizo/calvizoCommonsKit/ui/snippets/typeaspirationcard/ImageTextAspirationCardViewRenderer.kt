/*
 * Shows aspiration-card items in a RecyclerView through the shared renderer base. createViewHolder
 * builds an ImageTextAspirationCardView whose width comes from a dimension resource and viewWidth.
 * bindView then sets the item's image dimensions from that same resource before the base binding
 * runs, so the image matches the card's width.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductCardInteractionListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.setItemWidth
import com.zomato.ui.lib.utils.UiViewUtils

class ImageTextAspirationCardViewRenderer(
    private val interactionListener: BaseProductCardInteractionListener?,
    viewType: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataTypeAspirationCard>(ImageTextSnippetDataTypeAspirationCard::class.java, viewType) {

    override fun bindView(item: ImageTextSnippetDataTypeAspirationCard, holder: BaseTypedViewRenderer<ImageTextSnippetDataTypeAspirationCard>?) {
        // This runs before super.bindView so the dimensions are already on the item when it is
        // bound. It runs only when imageData is non-null. A null holder or context sets the field
        // to null.
        item.imageData?.imageDimensionInterface = (
            holder?.itemView?.context?.let {
                UiViewUtils.getSimpleImageDimensionFromDp(
                    it,
                    viewWidth,
                    R.dimen.qd_item_screen_image_text_type_product_card,
                    1f
                )
            }
        )
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageTextAspirationCardView(parent.context, interactionListener = interactionListener)
        // This uses the same dimen resource and viewWidth as bindView.
        view.setItemWidth(R.dimen.qd_item_screen_image_text_type_product_card, viewWidth)
        return BaseTypedViewRenderer(view, view)
    }
}
