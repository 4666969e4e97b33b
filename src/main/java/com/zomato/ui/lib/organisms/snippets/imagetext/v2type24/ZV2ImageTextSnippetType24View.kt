/*
 * Renders a type-24 snippet. The constructor inflates the layout into this LinearLayout and looks
 * up the title, subtitle and image views once. setData then hands the matching fields to the
 * bind-or-hide helpers.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type24

import android.content.Context
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.ViewUtils.loadZImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZV2ImageTextSnippetType24View : LinearLayout, DataHolder<ZV2ImageTextSnippetDataType24> {
    @JvmField
    val titleView: ZTextView
    @JvmField
    val subtitleView: ZTextView
    @JvmField
    val imageView: ZRoundedImageView

    /**
     * This is the only constructor, so the view can be created in code but not inflated from XML
     * with attributes.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_v2_image_text_type_24, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        imageView = findViewById(R.id.image)
    }

    override fun setData(data: ZV2ImageTextSnippetDataType24?) {
        bindTextOrHide(titleView, data?.zTitleData)
        bindTextOrHide(subtitleView, data?.zSubtitle)
        loadZImageOrHide(imageView, data?.zImageData, null)
    }
}
