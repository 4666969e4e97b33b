/*
 * Holds the views of one restaurant suggestion row, inflated from layout_auto_suggest_res_v14 and
 * looked up once when the holder is created. The holder also keeps two data slots, suggestionData
 * and resultData, for callers to fill. bindActionButton fills one action-button container and
 * sends its tap to the AutoSuggestActionCallback. onAutosuggestionClick reports a tap to the
 * global click tracker.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.renderers.AutoSuggestResRenderer
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setZTextData

class AutoSuggestResViewHolder(
    viewGroup: ViewGroup,
    val interaction: AutoSuggestActionCallback? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(
        R.layout.layout_auto_suggest_res_v14, viewGroup, false
    )
) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val contentView: ViewGroup = itemView.findViewById(R.id.content)
    val resIcon: AppCompatImageView = itemView.findViewById(R.id.res_icon)
    val flexboxGroup: Group = itemView.findViewById(R.id.flexboxGroup)
    val ctaLayout: LinearLayout = itemView.findViewById(R.id.linearCtaLayout)
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subTextView: ZTextView = itemView.findViewById(R.id.subText)
    val infoTextView: ZTextView = itemView.findViewById(R.id.infoText)
    val adTag: ZTag = itemView.findViewById(R.id.adTag)
    val overlayView: View = itemView.findViewById(R.id.overlayView)
    val overlayIcon: ZIconFontTextView = itemView.findViewById(R.id.overlayIcon)
    val ratingView: RatingSnippetItem = itemView.findViewById(R.id.ratingViewHorizontal)

    /**
     * Both data slots start null and are only assigned by callers; nothing in this class reads
     * them.
     */
    var suggestionData: AutoSuggestData.Data? = null
    var resultData: AutoSuggestResRenderer.Data? = null

    init {
        // The overlay gets its colour and sushi_spacing_micro rounded corners once, at creation,
        // because the same overlay view is reused across binds.
        val overlayColor = ResourceUtils.getColor(R.color.overlay_auto_suggest_res)
        setRoundedBackground(
            ResourceUtils.getDimension(R.dimen.sushi_spacing_micro), overlayColor, overlayView
        )
    }

    /** Reports the tap on a restaurant suggestion to the click tracker. */
    fun onAutosuggestionClick(data: AutoSuggestData.Data) {
        // If the provider or its trackingProvider is null, the click is simply not tracked.
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
    }

    /**
     * A null action button hides the container. Otherwise the container's child views with ids
     * title and subtitle are filled in, and any child missing from the container is skipped
     * through the safe call.
     */
    fun bindActionButton(container: ViewGroup, actionButton: AutoSuggestData.MultilineActionButton?) {
        if (actionButton != null) {
            // An error state switches both texts to grey (500 for the title, 400 for the
            // subtitle); otherwise they use red 400 and red 300. The title always takes the darker
            // shade of the pair.
            val endColor = if (actionButton.errorState) R.color.sushi_grey_500 else R.color.sushi_red_400
            val baseColor = if (actionButton.errorState) R.color.sushi_grey_400 else R.color.sushi_red_300
            container.findViewById<ZTextView>(R.id.title)?.setZTextData(
                ZTextData.create(13, actionButton.titleData, colorResId = endColor)
            )
            container.findViewById<ZTextView>(R.id.subtitle)?.setZTextData(
                ZTextData.create(12, actionButton.subTitleData, colorResId = baseColor)
            )
            with(container) {
                // Alpha is set on every bind: 0.5 in error state, 1 otherwise.
                alpha = if (actionButton.errorState) 0.5f else 1f
                // The listener is replaced on every bind and stays active in the error state, so a
                // dimmed button still reports its type and clickAction. Nothing happens if
                // interaction is null.
                setOnClickListener {
                    interaction?.onActionButtonClicked(actionButton.type, actionButton.clickAction)
                }
            }
            // The container is made visible explicitly because an earlier bind with a null button
            // may have set it to GONE.
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }
}
