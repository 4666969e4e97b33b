/*
 * Holds the tag, image-text tag and container views of a single-tag item, plus a listener that
 * binding code can use; this class attaches it to no view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag

class SingleTagViewHolder(
    itemView: View,
    val listener: SingleTagListener?,
) : RecyclerView.ViewHolder(itemView) {
    interface SingleTagListener {
        fun onSingleTagItemClicked(actionItemData: ActionItemData)
    }

    /**
     * Non-null properties fed by findViewById, so each id must exist in the layout or construction
     * throws.
     */
    val singleTag: ZTag = itemView.findViewById(R.id.singleTagSnippetTag)
    val imageTag: ImageTextTag = itemView.findViewById(R.id.imageTag)
    val container: FrameLayout = itemView.findViewById(R.id.container)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
