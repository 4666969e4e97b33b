/*
 * Renders EmptySnippetData as a spacer row whose background colour, corner radius and height come
 * from the data. createViewHolder builds the row from layout_empty_space and records its
 * empty_root view. bindView looks up empty_root again inside the holder being bound, styles it,
 * and then sets the row height.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData

class EmptySnippetVR : ViewRenderer<EmptySnippetData, BaseViewHolder>(
    type = EmptySnippetData::class.java
) {
    /**
     * Holds only the root from the most recently created holder; binding styles the root found
     * in the holder being bound.
     */
    var emptyRoot: ViewGroup? = null

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = android.support.v4.media.a.h(parent, "parent", R.layout.layout_empty_space, parent, false)
        emptyRoot = view.findViewById(R.id.empty_root)
        return BaseViewHolder(view)
    }

    override fun bindView(item: EmptySnippetData, holder: BaseViewHolder?) {
        super.bindView(item, holder)
        // Nothing is styled or resized when the holder, its item view or its context is missing.
        holder?.itemView?.context?.let { context ->
            holder?.itemView?.findViewById<ViewGroup>(R.id.empty_root)?.let {
                ViewUtils2.setBackground(
                    it,
                    ViewUtils2.resolveColor(context, item.snippetBgColor) ?: context.resources.getColor(R.color.color_transparent),
                    item.cornerRadius?.cornerRadius?.let { ViewUtils2.dpToPx(it) }
                )
            }
            // height takes priority over heightInPx, and with neither set the row height becomes 0
            // px. The value is written into the existing layout params only, so a view without
            // params keeps its size.
            val height = item.height
            if (height != null) {
                holder?.itemView?.layoutParams?.height = ViewUtils2.toIntValue(height)
            } else holder?.itemView?.layoutParams?.height = item.heightInPx ?: 0
        }
    }
}
