/*
 * Renders a single tag snippet in a RecyclerView from SingleTagSnippetData, showing either an
 * image tag or a text tag. createViewHolder inflates the layout and hands the listener to the
 * holder. bindView first sets the container padding, then picks which tag to show, then wires
 * clicks.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.toResDimen
import com.zomato.ui.lib.utils.rv.data.SingleTagSnippetData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder

/**
 * ViewRenderer for SingleTagSnippetData
 */
class SingleTagSnippetVR(val viewHolderListener: SingleTagViewHolder.SingleTagListener? = null) :
    ViewRenderer<SingleTagSnippetData, SingleTagViewHolder>(
        SingleTagSnippetData::class.java) {

    /**
     * Each holder gets the same listener that was passed to the renderer; it may be null.
     */
    override fun createViewHolder(parent: ViewGroup): SingleTagViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_single_tag_snippet, parent, false)
        return SingleTagViewHolder(itemView, viewHolderListener)
    }

    override fun bindView(item: SingleTagSnippetData, viewHolder: SingleTagViewHolder?) {
        super.bindView(item, viewHolder)

        viewHolder?.apply {
            // Padding comes from the tag's layout config when there is one; otherwise all four
            // sides are reset to the zero dimension, so a recycled holder does not keep old
            // padding.
            item.tagData.layoutConfigData?.let { layoutConfigData ->

                container?.apply {
                    setPadding(layoutConfigData.paddingStart.toResDimen(itemView.context),
                        layoutConfigData.paddingTop.toResDimen(itemView.context),
                        layoutConfigData.paddingEnd.toResDimen(itemView.context),
                        layoutConfigData.paddingBottom.toResDimen(itemView.context))
                }
            } ?: container?.apply {
                setPadding(R.dimen.dimen_0.toResDimen(itemView.context),
                    R.dimen.dimen_0.toResDimen(itemView.context),
                    R.dimen.dimen_0.toResDimen(itemView.context),
                    R.dimen.dimen_0.toResDimen(itemView.context))
            }

            // The image tag wins only when imageTagData exists and has an image. The early return
            // skips the text tag binding, so singleTag stays GONE.
            item.imageTagData?.apply {
                if (image != null) {
                    singleTag.visibility = View.GONE
                    imageTag.visibility = View.VISIBLE
                    imageTag.setData(item.imageTagData)
                    // The image tag is clickable only when both a click action and a listener
                    // exist.
                    clickAction?.let { action ->
                        listener?.let {
                            imageTag.setOnClickListener { listener?.onSingleTagItemClicked(action) }
                        } ?: run { imageTag.isClickable = false }

                    } ?: run {
                        imageTag.isClickable = false

                    }
                    return
                }

            }

            // This is reached when imageTagData or its image is null, so the text tag path runs.
            imageTag.visibility = View.GONE

            singleTag.setZTagDataWithVisibility(item.tagData)

            // As with the image tag, the text tag takes clicks only when both an action and a
            // listener exist.
            item.clickAction?.let { action ->
                listener?.let {
                    singleTag.setOnClickListener { listener?.onSingleTagItemClicked(action) }
                } ?: singleTag.setClickable(false)
            } ?: singleTag.setClickable(false)

        }
    }
}
