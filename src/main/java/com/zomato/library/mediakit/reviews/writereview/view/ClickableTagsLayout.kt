/*
 * Lays out review tags as a flow of tappable ZTag chips and reports each tap to tagListener. Each
 * fill rebuilds the whole list. The listener is read at tap time, so it may be set before or after
 * filling.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.util.AttributeSet
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.molecules.FlowLayout

class ClickableTagsLayout : FlowLayout {
    var tagListener: TagListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i)

    /**
     * Shows one tappable tag per item, in list order, in place of the tags shown before.
     */
    fun fillTagsList(tags: ArrayList<ReviewTagItemData>) {
        removeAllViews()
        tags.forEach { tag ->
            addView(ZTag(context).apply {
                text = tag.text
                // With a null tagListener the tap does nothing.
                setOnClickListener { tagListener?.onTagClicked(tag) }
            })
        }
    }

    interface TagListener {
        fun onTagClicked(tag: ReviewTagItemData)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
