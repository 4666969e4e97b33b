/*
 * Renders the restaurant rating card. createViewHolder inflates the rating layout into a
 * FeedbackViewHolder, and bindView fills it from RestaurantRatingSnippetData: the image, title and
 * two subtitles, the reset button, the rating bar and the rating title. The holder's interaction
 * receives reset clicks, and a fresh RatingChangeListener tied to the current item handles rating
 * changes.
 */
package com.zomato.crystal.view.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.crystal.view.snippets.viewholder.FeedbackViewHolder
import com.zomato.crystal.view.snippets.viewholder.RatingChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import com.zomato.ui.lib.utils.setImageViewSize

class RestaurantRatingRenderer(val interaction: FeedbackViewHolder.Interaction) :
    ViewRenderer<RestaurantRatingSnippetData, RecyclerView.ViewHolder>(RestaurantRatingSnippetData::class.java) {
    override fun bindView(item: RestaurantRatingSnippetData, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        (holder as? FeedbackViewHolder)?.apply {
            // The image is sized to size_38 by size_38 before loading, and loadImageOrHide hides
            // it when imageData is absent.
            setImageViewSize(image, item.imageData, R.dimen.size_38, R.dimen.size_38)
            image.loadImageOrHide(item.imageData, null)
            title.bindTextOrHide(
                ZTextData.Companion.create(24, item.title, textColorAttr = android.R.attr.textColorPrimary)
            )
            subtitle1.bindTextOrHide(
                ZTextData.Companion.create(11, item.subtitle1, colorResId = R.color.sushi_grey_400)
            )
            subtitle2.bindTextOrHide(
                ZTextData.Companion.create(11, item.subtitle2, colorResId = R.color.sushi_grey_400)
            )
            // The reset button appears only when the item has button data and a rating that is
            // non-null and non-zero. In every other case it is GONE.
            item.resetButton?.apply {
                resetButton.visibility = View.VISIBLE
                ZButton.applyData(resetButton, this)
                resetButton.setOnClickListener {
                    // A reset sends new data that keeps only imageData and title from the current
                    // item. Every other field keeps whatever the no-argument constructor gives it.
                    val newViewData = RestaurantRatingSnippetData()
                    newViewData.imageData  = item.imageData
                    newViewData.title = item.title
                    interaction.onUpdateRating(itemView, newViewData ,holder as FeedbackViewHolder)
                }
                // A rating of 3 leaves the button visible. A rating of 0 or null makes takeIf or
                // the safe call yield null, so the button is hidden even though its click listener
                // was already set.
                item.rating?.value?.takeIf { it != 0 }?.let {
                    resetButton.visibility = View.VISIBLE
                } ?: kotlin.run {
                    resetButton.visibility = View.GONE
                }
            } ?: kotlin.run {
                resetButton.visibility = View.GONE
            }

            // The bar is made visible on every bind, and a null rating is shown as 0.
            ratingBar.visibility = View.VISIBLE
            ratingBar.updateRatingData(item.rating?.value ?: 0)
            // The second flag is taken from the bar after the update, so a null rating gives 0 and
            // passes false.
            updateSubtitle2Visibility(item, ratingBar.getRating() != 0)
            // The title is always read from ratingTitle0, whatever the current rating is.
            ratingTitle.bindTextOrHide(
                ZTextData.Companion.create(23, item.rating?.titleMap?.ratingTitle0, colorResId = R.color.sushi_black)
            )
            // A new listener is built on each bind so that it refers to the item shown now, not to
            // one from an earlier binding of this recycled holder.
            ratingBar.setOnRatingChangeListener(
                RatingChangeListener(
                    item,
                    this
                )
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        return FeedbackViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_crystal_res_rating_v2,
                parent,
                false
            ), interaction
        )
    }
}
