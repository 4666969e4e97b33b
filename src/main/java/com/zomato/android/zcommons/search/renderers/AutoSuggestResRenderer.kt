/*
 * Binds a restaurant auto-suggest card into its view holder. bindView copies the item's
 * resCardData onto the holder, then fills the image, the three texts, the ad tag, the rating, the
 * error dimming, the tap handler and a rebuilt set of action-button rows. Visibility and alpha are
 * set on both branches, so a reused holder never keeps state from an earlier item. The optional
 * listener goes both to the view holder and to the tap handler, and the same resCardData is the
 * click-tracking provider.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.application.zomato.R
import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestResViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.utils.setOverlayIcon
import com.zomato.zimageloader.ZImageLoader

class AutoSuggestResRenderer(
    val autoSuggestListener: AutoSuggestActionCallback? = null
) : ViewRenderer<AutoSuggestResRenderer.Data, AutoSuggestResViewHolder>(AutoSuggestResRenderer.Data::class.java) {

    override fun bindView(item: Data, holder: AutoSuggestResViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            // Stored on the holder because the click listener below reads resultData when tapped,
            // not when bound, so a tap always acts on the item bound at that moment.
            resultData = item
            val suggestionData = item.autoSuggestData.resCardData
            this.suggestionData = suggestionData
            setOverlayIcon(overlayView, overlayIcon, suggestionData?.image?.overlayIcon)

            ZResCardBaseHelper.applyBackground(resIcon, suggestionData?.image)
            val bg = suggestionData?.image?.backgroundColorHex
            // With no background hex, the placeholder comes from placeHolderColor. Otherwise it is
            // a rounded drawable with radius 0 filled with the parsed hex, with
            // R.color.color_black_trans_fifty passed as the default colour.
            val placeHolder =
                if (bg.isNullOrEmpty())
                    ViewUtils2.getPlaceholderDrawable(
                        suggestionData?.image?.placeHolderColor,
                        resIcon
                    )
                else
                    ViewUtils2.getRoundedDrawable(
                        ViewUtils2.parseColorOrDefault(
                            ResourceUtils.getColor(R.color.color_black_trans_fifty),
                            bg
                        ),
                        0.0f
                    )

            ZImageLoader.loadImageWithGradient(
                resIcon,
                suggestionData?.image?.url,
                placeHolder,
                suggestionData?.image?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )

            // The title takes the theme's primary text colour attribute. The subtext and info text
            // below take the secondary one.
            titleView.bindTextData(
                ZTextData.create(
                    24,
                    suggestionData?.name,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )

            subTextView.bindTextData(
                ZTextData.create(
                    13,
                    suggestionData?.subtext,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            )

            infoTextView.bindTextData(
                ZTextData.create(
                    13,
                    suggestionData?.infoText,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            )

            adTag?.visibility = if (suggestionData?.isAd == true) View.VISIBLE else View.GONE
            val ratingData = suggestionData?.ratingSnippetItemData
            if (ratingData != null) {
                ratingView.visibility = View.VISIBLE
                // The rating view is shown only when rating data exists; otherwise it is hidden
                // rather than cleared.
                ratingView.setRatingData(null, ratingData)
            } else {
                ratingView.visibility = View.GONE
            }

            // dim the card when the suggestion is in an error state
            if (suggestionData?.errorState == true) {
                // The else branch resets alpha to 1, because a reused holder may still be dimmed
                // from an earlier error item.
                contentView.alpha = 0.3f
            } else {
                contentView.alpha = 1f
            }

            contentView.setOnClickListener {
                resultData?.autoSuggestData?.resCardData?.apply {
                    // The listener, if any, gets the card's id and clickAction before
                    // onAutosuggestionClick handles the same card.
                    autoSuggestListener?.onResInfoTapped(this.id, this.clickAction)
                    onAutosuggestionClick(this)
                }
            }

            val resData = resultData?.autoSuggestData?.resCardData

            // adding action buttons
            val multilineActionButton = resData?.multilineActionButton
            // Cleared first because rows are only ever appended below; without this, a rebound
            // holder would stack old and new button rows.
            ctaLayout.removeAllViews()
            if (multilineActionButton.isNullOrEmpty()) {
                // hide the CTA
                flexboxGroup.visibility = View.GONE
            } else {
                flexboxGroup.visibility = View.VISIBLE
                // each group has 2 buttons max
                multilineActionButton.chunked(2).forEach {
                    // so always, first would be the left button, and second would be right
                    val leftData = getItemOrNull(0, it)
                    // A list of odd length leaves a one-element last chunk. With three buttons the
                    // chunks are [b1, b2] and [b3], so the last row gets b3 on the left and, on
                    // the right, whatever getItemOrNull returns for index 1 of a one-item list.
                    val rightData = getItemOrNull(1, it)

                    // The view is inflated with attachToRoot false and added to ctaLayout only
                    // after both of its buttons are bound.
                    val holderView = LayoutInflater
                        .from(itemView.context)
                        .inflate(R.layout.layout_multicta_holder, ctaLayout, false) as ViewGroup

                    val leftView = holderView.findViewById<ViewGroup>(R.id.leftButton)
                    val rightView = holderView.findViewById<ViewGroup>(R.id.rightButton)

                    bindActionButton(leftView, leftData)
                    bindActionButton(rightView, rightData)

                    ctaLayout.addView(holderView)
                }
            }
        }
    }

    override fun getTrackingDataProvider(item: Data): ClickTrackable? {
        // Tracking uses the same resCardData the card displays, and is null when the card has
        // none.
        return item.autoSuggestData.resCardData
    }

    override fun createViewHolder(parent: ViewGroup): AutoSuggestResViewHolder {
        return AutoSuggestResViewHolder(parent, autoSuggestListener)
    }

    /**
     * Its class is passed to ViewRenderer's constructor as the item type this renderer binds.
     */
    data class Data(val autoSuggestData: AutoSuggestData.ResCard) : UniversalRvData
}
