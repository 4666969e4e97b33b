/*
 * Binds a rating header row with a delivery column and a dining column into a RecyclerView.
 * createViewHolder inflates the layout and gives the holder the shared interaction. bindView
 * stores the item on the holder and applies spacing. It then takes entry 0 of
 * restaurantRatingViewData for delivery and entry 1 for dining. Each column with an entry is
 * filled with its rating snippet, vote texts, underline, tag, info icon and click listeners that
 * call restaurantAdapterInteraction; a column without an entry has all six of its views hidden.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.toPixels

/**
 * The interaction passed in is shared by every holder this renderer creates and by the click
 * listeners set during each bind.
 */
class RestaurantRatingRenderer2(private val restaurantAdapterInteraction: RestaurantRatingViewHolder.RatingAdapterInteraction) :
    ViewRenderer<RestaurantRatingViewRendererData, RestaurantRatingViewHolder>(
        RestaurantRatingViewRendererData::class.java
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates against the parent so layout params resolve, but does not attach, because
        // RecyclerView adds the view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rating_header_v2, parent, false)
        return RestaurantRatingViewHolder(
            itemView,
            restaurantAdapterInteraction
        )
    }

    override fun bindView(
        item: RestaurantRatingViewRendererData,
        holder: RestaurantRatingViewHolder?,
    ) {
        super.bindView(item, holder)
        holder?.apply {
            // Keeps the current item on the holder, replacing the item from any earlier bind of a
            // recycled row.
            this.rendererData = item
            item.layoutConfigData?.let {
                // Padding values go through toPixels, while the margin values below are passed to
                // setMargins unchanged.
                itemView.setPadding(
                    it.paddingStart.toPixels(),
                    it.paddingTop.toPixels(),
                    it.paddingEnd.toPixels(),
                    it.paddingBottom.toPixels()
                )
                itemView.setMargins(
                    it.marginStart,
                    it.marginTop,
                    it.marginEnd,
                    it.marginBottom
                )
            } ?: run {
                // Without a layout config the row gets page-side spacing on start, top and end and
                // a zero-dimension bottom.
                itemView.setMargins(
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.dimen_0
                )
            }
            // First entry is delivery, second is dining
            val deliveryData = item.restaurantRatingViewData?.let {
                // When restaurantRatingViewData is null, both entries are null and both columns
                // are hidden below.
                ListUtils2.getItemAt(0, it)
            }
            val diningData = item.restaurantRatingViewData?.let {
                ListUtils2.getItemAt(1, it)
            }

            // The right button is taken from the delivery entry only, so it receives null when
            // that entry is missing.
            rightButton.setButtonData(deliveryData?.rightButton, R.dimen.dimen_0)

            // Visibility is set in both directions because holders are recycled; a view hidden for
            // an earlier item must be shown again here.
            if (deliveryData != null) {
                deliveryData?.let { deliveryRatingData ->
                    deliveryRating.isVisible = true
                    deliveryVotes.isVisible = true
                    deliveryVotesText.isVisible = true

                    val ratingSnippetDeliveryFinal = deliveryRatingData.ratingSnippetItemData

                    // With a snippet, it is styled through styleRatingData before being set on the
                    // view; without one, the rating view is hidden.
                    deliveryRating?.takeIf { ratingSnippetDeliveryFinal != null }?.let {
                        ratingSnippetDeliveryFinal?.let {
                            RestaurantRatingViewHolder.styleRatingData(it)
                            deliveryRating?.setRatingSnippetItem(it)
                        }
                    } ?: run {
                        deliveryRating.isGone = true
                    }

                    // subtitle1 fills the votes view and subtitle2 the votes text, each wrapped in
                    // ZTextData with its own style code.
                    deliveryVotes?.setTextData(
                        ZTextData.create(32, deliveryRatingData.subtitle1)
                    )

                    deliveryVotesText?.setTextData(
                        ZTextData.create(12, deliveryRatingData.subtitle2)
                    )

                    // The underline is shown only when shouldShowUnderline is true; false or null
                    // hides it.
                    deliveryRatingData.shouldShowUnderline?.takeIf { it && deliveryUnderline != null }
                        ?.let { deliveryUnderline?.isVisible = true }
                        ?: run {
                            deliveryUnderline.isGone = true
                        }

                    deliveryTag.setTagData(deliveryRatingData.tagData)
                    // When the tag has no tagSize, it gets padding_bit_small on the sides and
                    // padding_tiny on top and bottom; with a tagSize, this padding is not applied.
                    if (deliveryRatingData.tagData?.tagSize == null) {
                        val paddingTiny = ResourceUtils.getDimenPx(R.dimen.padding_tiny)
                        val paddingBitSmall = ResourceUtils.getDimenPx(R.dimen.padding_bit_small)
                        deliveryTag.setPadding(
                            paddingBitSmall,
                            paddingTiny,
                            paddingBitSmall,
                            paddingTiny
                        )
                    }

                    deliveryRatingInfo.bindIconData(deliveryRatingData.topRightButton?.prefixIcon)

                    // A null or blank postKey clears the listener, so a recycled row does not keep
                    // the previous item's link; for example "  " leaves the rating not clickable.
                    deliveryRatingData.postKey?.let {
                        it.takeIf { !it.isBlank() }
                    }?.let { postKey ->
                        deliveryRating.setOnClickListener { restaurantAdapterInteraction.onLinkClicked(postKey) }
                    } ?: run {
                        deliveryRating.setOnClickListener(null)
                    }

                    // The info click listener is attached only when the top-right button has a
                    // clickAction.
                    deliveryRatingData.topRightButton?.takeIf {
                        deliveryRatingData.topRightButton != null
                    }?.clickAction?.let { clickAction ->
                        deliveryRatingInfo.setOnClickListener { restaurantAdapterInteraction.onRatingInfoClicked(clickAction) }
                    }
                }
            } else {
                // With no delivery entry, every delivery view is hidden, including the tag and the
                // info icon.
                deliveryRating.isGone = true
                deliveryVotes.isGone = true
                deliveryVotesText.isGone = true
                deliveryUnderline.isGone = true
                deliveryTag.isGone = true
                deliveryRatingInfo.isGone = true
            }

            // The dining column follows the same steps as delivery, using entry 1 of the list.
            if (diningData != null) {
                diningData?.let { diningRatingData ->
                    diningRating.isVisible = true
                    diningVotes.isVisible = true
                    diningVotesText.isVisible = true

                    val ratingSnippetDiningFinal = diningRatingData.ratingSnippetItemData


                    // A missing dining snippet hides the dining rating view instead of leaving the
                    // previous item's snippet on screen.
                    diningRating?.takeIf { ratingSnippetDiningFinal != null }?.let {
                        ratingSnippetDiningFinal?.let {
                            RestaurantRatingViewHolder.styleRatingData(it)
                            diningRating?.setRatingSnippetItem(it)
                        }
                    } ?: run {
                        diningRating.isGone = true
                    }

                    diningVotes?.setTextData(
                        ZTextData.create(32, diningRatingData.subtitle1)
                    )

                    diningVotesText?.setTextData(
                        ZTextData.create(12, diningRatingData.subtitle2)
                    )
                    diningRatingData.shouldShowUnderline?.takeIf { it && diningUnderline != null }
                        ?.let { diningUnderline?.isVisible = true }
                        ?: run {
                            diningUnderline.isGone = true
                        }

                    diningTag.setTagData(diningRatingData.tagData)
                    // The default tag padding applies only when the dining tag has no tagSize.
                    if (diningRatingData.tagData?.tagSize == null) {
                        val paddingTiny = ResourceUtils.getDimenPx(R.dimen.padding_tiny)
                        val paddingBitSmall = ResourceUtils.getDimenPx(R.dimen.padding_bit_small)
                        diningTag.setPadding(
                            paddingBitSmall,
                            paddingTiny,
                            paddingBitSmall,
                            paddingTiny
                        )
                    }

                    diningRatingInfo.bindIconData(diningRatingData.topRightButton?.prefixIcon)


                    // A blank or null dining postKey removes the click listener from the dining
                    // rating.
                    diningRatingData.postKey?.let {
                        it.takeIf { !it.isBlank() }
                    }?.let { postKey ->
                        diningRating.setOnClickListener { restaurantAdapterInteraction.onLinkClicked(postKey) }
                    } ?: run {
                        diningRating.setOnClickListener(null)
                    }


                    diningRatingData.topRightButton?.takeIf {
                        diningRatingData.topRightButton != null
                    }?.clickAction?.let { clickAction ->
                        diningRatingInfo.setOnClickListener { restaurantAdapterInteraction.onRatingInfoClicked(clickAction) }
                    }
                }
            } else {
                // With no dining entry, all six dining views are hidden.
                diningRating.isGone = true
                diningVotes.isGone = true
                diningVotesText.isGone = true
                diningUnderline.isGone = true
                diningTag.isGone = true
                diningRatingInfo.isGone = true
            }
        }
    }

}
