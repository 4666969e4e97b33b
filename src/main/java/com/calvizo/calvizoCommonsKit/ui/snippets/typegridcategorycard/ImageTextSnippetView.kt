/*
 * Shows one grid category card by inflating its layout into itself and filling the image, title,
 * subtitle and optional tag from an item. setData stores the item in currentItem, and the click
 * handler set in init reads that field. A click before any successful setData therefore passes
 * null to the listener. The listener is fixed at construction and cannot be changed later.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeGridCategoryCardBinding
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setImageData

class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    clickListener: OnCardClickListener? = null

) : LinearLayout(ctx, attrs, defStyleAttr),
    DataHolder<ImageTextSnippetDataTypeGridCategoryCard?> {

    var currentItem: ImageTextSnippetDataTypeGridCategoryCard? = null

    private val binding: QdLayoutImageTextSnippetTypeGridCategoryCardBinding =
        QdLayoutImageTextSnippetTypeGridCategoryCardBinding.inflate(
            LayoutInflater.from(ctx),
            this,
            true
        )

    /**
     * With clipping turned off, child views can draw past this layout's bounds and padding.
     */
    init {
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        // This keeps the image square, with a width-to-height ratio of 1.
        binding.image.setAspectRatio(1f)
        setOnClickListener {
            clickListener?.onTypeGridCategoryCardClicked(currentItem)
        }
    }

    override fun setData(item: ImageTextSnippetDataTypeGridCategoryCard?) {
        // A null item returns early and leaves both currentItem and the shown content from the
        // previous item in place.
        item ?: return
        currentItem = item
        binding.image.setImageData(ZImageData.Companion.create(item.imageData))
        binding.tvTitle.setData(
            ZTextData.Companion.create(36, currentItem?.titleData, textColorRes = R.color.sushi_black)
        )
        binding.tvSubtitle.setData(
            ZTextData.Companion.create(14, currentItem?.subtitleData, textColorRes = R.color.sushi_grey_500)
        )
        // The tag container is set to visible or gone on every bind, so a reused view does not
        // keep the tag of the item it showed before.
        currentItem?.tagData?.let {
            binding.cvTagContainer.visibility = View.VISIBLE
            binding.tvTag.setData(
                ZTextData.Companion.create(
                    25,
                    it.tagText,
                    textColorRes = R.color.sushi_white
                )
            )
        } ?: run {
            binding.cvTagContainer.visibility = View.GONE
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * The callback receives currentItem, which may be null.
     */
    interface OnCardClickListener {
        fun onTypeGridCategoryCardClicked(item: ImageTextSnippetDataTypeGridCategoryCard?)
    }
}
