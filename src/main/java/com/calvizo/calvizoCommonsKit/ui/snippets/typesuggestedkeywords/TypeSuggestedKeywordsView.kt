/*
 * A LinearLayout row that shows a suggested keyword's text, subtitle and image. setData stores the
 * item in snippetData and binds it to the inflated layout. The click listener installed in init
 * reads snippetData when tapped, so the row reports whichever item was bound last. Hosts receive
 * taps through ItemClickListener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData

class TypeSuggestedKeywordsView @JvmOverloads constructor(
                ctx: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = DEFAULT_STYLE_ATTR, itemClickListener : ItemClickListener? = null) :
    LinearLayout(ctx, attrs, defStyleAttr),
    DataHolder<ImageTextSnippetDataTypeSuggestedKeywords> {

        /**
         * Inflated with attachToParent true, so the layout's views become children of this
         * LinearLayout during construction.
         */
        val binding = QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding.inflate(LayoutInflater.from(ctx), this, true)
        var snippetData : ImageTextSnippetDataTypeSuggestedKeywords? = null

        init {
            setClipChildren(false)
            setClipToPadding(false)
            setClipToOutline(false)
            // Until setData stores an item, snippetData is null and the return skips the callback.
            // So this path never passes null, even though the listener's parameter is nullable.
            setOnClickListener { itemClickListener?.onTypeSuggestedKeywordsItemClicked(snippetData ?: return@setOnClickListener) }
        }
        override fun setData(data: ImageTextSnippetDataTypeSuggestedKeywords?) {

            // A null item leaves snippetData and the shown content unchanged, so a reused row
            // keeps its previous item.
            data ?: return

            snippetData = data
            binding.tvText.setTextData(ZTextData.Companion.create(25, data.textData, colorRes = R.color.sushi_black))
            binding.tvText.setTextData(ZTextData.Companion.create(24, snippetData?.textData, colorRes = R.color.sushi_grey_800))
            binding.tvText.setTextViewType(25)
            binding.tvSubtext.setTextData(ZTextData.Companion.create(23, snippetData?.subtitle, colorRes = R.color.sushi_grey_500))
            binding.image.setImageData(ZImageData.Companion.fromImageData(snippetData?.imageData))

        }

        interface ItemClickListener {
            fun onTypeSuggestedKeywordsItemClicked (data : ImageTextSnippetDataTypeSuggestedKeywords?)
        }

        companion object {
            const val DEFAULT_STYLE_ATTR = 0
        }
}
