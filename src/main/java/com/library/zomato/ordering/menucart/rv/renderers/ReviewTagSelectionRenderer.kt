/*
 * Creates each review tag row as a TagSelectionLayout built in code, so every row from one
 * renderer shares the single- or multi-select mode and the interaction callback fixed at
 * construction. No bindView override is present, so binding is left to the base class.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionLayout
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionViewInteraction
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class ReviewTagSelectionRenderer(
    val multiSelect: Boolean,
    val tagSelectionViewInteraction: TagSelectionViewInteraction
) : BaseRebindableVR<ReviewTagSelectionData>(ReviewTagSelectionData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ReviewTagSelectionData> {
        val view = TagSelectionLayout(parent.context, multiSelect, tagSelectionViewInteraction)
        return BaseTypedViewRenderer<ReviewTagSelectionData>(view)
    }
}
