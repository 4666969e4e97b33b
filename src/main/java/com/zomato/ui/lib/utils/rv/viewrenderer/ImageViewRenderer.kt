package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetType1

/**
 * Renders ImageSnippetDataType1 items (a centred image between optional side images) with an
 * ImageSnippetType1. Worked out: that image data had a view and no renderer. The view has no
 * clicks, so [interaction] (callers pass their adapter interaction or null) is only kept.
 */
class ImageViewRenderer(
    val interaction: Any? = null,
    viewType: Int = 1
) : BaseViewRenderer<ImageSnippetDataType1>(ImageSnippetDataType1::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageSnippetType1(parent.context)
        return BaseTypedViewHolder<ImageSnippetDataType1>(view, view)
    }
}
