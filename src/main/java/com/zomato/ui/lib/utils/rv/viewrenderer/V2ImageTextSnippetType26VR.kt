/*
 * Binds type-26 image-text data into a data-binding layout. createViewHolder inflates
 * item_v2_image_text_snippet_type_26 without attaching it to the parent, leaving attachment to the
 * recycler. After the base bind, bindView fills the tag, the two text views and the image from the
 * item through the holder's binding.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.loadWithUrl
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.setTextAndConfigureWithVisibility
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26.V2ImageTextSnippetType26Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26.V2ImageTextSnippetType26ViewHolder

class V2ImageTextSnippetType26VR : ViewRenderer<V2ImageTextSnippetType26Data, V2ImageTextSnippetType26ViewHolder>(V2ImageTextSnippetType26Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): V2ImageTextSnippetType26ViewHolder =
        V2ImageTextSnippetType26ViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_v2_image_text_snippet_type_26,
            parent,
            false
        ))

    override fun bindView(
        item: V2ImageTextSnippetType26Data,
        viewHolder: V2ImageTextSnippetType26ViewHolder?
    ) {
        super.bindView(item, viewHolder)

        viewHolder?.run {
            binding.apply {
                // The tag is built from topLeftTag, and its visibility follows the data it gets.
                tag.setZTagDataWithVisibility(ZTagData.Companion.create(item.topLeftTag))

                // The stroke colour comes from topLeftTag's colour data. When that resolves to
                // null, for example with no tag or no colour, it falls back to sushi_black.
                tag.setStrokedBackground(
                    resolveColorWithTransparency(itemView.context, item.topLeftTag?.tagColorData) ?: ContextCompat.getColor(itemView.context, R.color.sushi_black),
                    null,
                    0
                )

                // The padding is read through the global context's resources rather than the item
                // view's context, and the same nano spacing is applied to all four sides.
                AtomicLibGlobals.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano).let {
                    tag.setPadding(it, it, it, it)
                }

                subtitleText.setTextAndConfigureWithVisibility(ZTextData.Companion.create(36, item.title))
                titleText.setTextAndConfigureWithVisibility(ZTextData.Companion.create(12, item.subtitle))

                image.loadWithUrl(item.image)
            }
        }
    }
}
