/*
 * Shows RHScoreItemRendererData items as score cards. createViewHolder inflates the layout, sizes
 * it against the screen width and wraps it in a ScoreViewHolder. bindView then writes the score
 * and label text.
 */
package com.zomato.reviewsFeed.review.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.review.display.data.RHScoreItemRendererData
import com.zomato.reviewsFeed.review.viewholders.ScoreViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class RHScoreVR : ViewRenderer<RHScoreItemRendererData, ScoreViewHolder>(RHScoreItemRendererData::class.java) {
    override fun createViewHolder(parent: ViewGroup) : ScoreViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_rh_score, parent, false)
        // The width is set once at creation, so every recycled holder keeps the same sizing.
        ViewUtils2.setItemsPerScreenWidth(v, R.dimen.items_per_screen_image_text_type_41, 2)
        return ScoreViewHolder(v)
    }

    override fun bindView(item: RHScoreItemRendererData, holder: ScoreViewHolder?) {
        super.bindView(item, holder)

        // If the holder or rhScoreItemData is null, nothing is written, and a recycled holder
        // keeps the text it showed before.
        holder?.apply {
            item.rhScoreItemData?.apply {
                ViewUtils2.setTextData(scoreView, ZTextData.create(type = 24, text = score))

                ViewUtils2.setTextData(textView, ZTextData.create(type = 22, text = text))
            }

        }
    }
}
