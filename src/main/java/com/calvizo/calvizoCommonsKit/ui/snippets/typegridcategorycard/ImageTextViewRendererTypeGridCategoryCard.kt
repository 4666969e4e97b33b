/*
 * Connects the grid category card to a RecyclerView through BaseRenderer. createViewHolder builds
 * an ImageTextSnippetView with the renderer's click listener and sizes it from one dimen and
 * viewWidth. bindView computes square image dimensions from the same dimen and viewWidth and
 * stores them on the item before delegating to the base bindView.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.setItemWidth
import com.zomato.ui.lib.utils.UiViewUtils

class ImageTextViewRendererTypeGridCategoryCard
    /**
     * viewWidth defaults to 1 and is passed to BaseRenderer. Item width and image dimensions both
     * come from it, so the two stay consistent.
     */
    constructor(
        val clickListener: ImageTextSnippetView.OnCardClickListener? = null,
        viewWidth: Int =
            1
    ) : BaseRenderer<ImageTextSnippetDataTypeGridCategoryCard>(ImageTextSnippetDataTypeGridCategoryCard::class.java, viewWidth) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val snippet =
                ImageTextSnippetView(
                    parent.context,
                    clickListener = clickListener
                )
            snippet.setItemWidth(R.dimen.qd_item_screen_image_text_type_grid_category_card, this.viewWidth)
            return BaseTypedViewRenderer(snippet, snippet)
        }

        override fun bindView(
            item: ImageTextSnippetDataTypeGridCategoryCard,
            holder: BaseTypedViewRenderer<ImageTextSnippetDataTypeGridCategoryCard>?
        ) {
            // Square image sized to the renderer's view width
            item.imageData?.let { imageData ->
                val ratio =
                    if (holder != null &&
                        holder.itemView != null &&
                        holder.itemView.context != null
                    ) {
                        // The 1f ratio requests a square image, matching the 1:1 aspect ratio set
                        // in the view.
                        UiViewUtils.getSimpleImageDimensionFromDp(
                            holder.itemView.context,
                            viewWidth,
                            R.dimen.qd_item_screen_image_text_type_grid_category_card,
                            1f
                        )
                    } else {
                        // Without a holder or context, the dimension is cleared to null rather
                        // than left from an earlier bind.
                        null
                    }
                // This writes into the item's shared image object on every bind, before the base
                // class binds it.
                imageData.imageDimensionInterface = ratio
            }
            super.bindView(item, holder)
        }
    }
