/*
 * Fills a recommended-searches block by turning each item into an outlined button inside a flow
 * layout, and hides the block when there are no items. Clicks on the buttons and on the clear view
 * go through dispatching listeners, each of which holds the view holder and a numeric code. Every
 * bind rebuilds all the buttons from scratch.
 */
package com.zomato.android.zcommons.search.renderers

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.activities.DispatchingClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.RecommendedSearchViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.drawables.IconFontDrawable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class RecommendedSearchViewRenderer(
    val recommendedSearchListener: RecommendedSearchViewHolder.Interaction? = null
) : ViewRenderer<RecommendedSearchViewRenderer.Data, RecommendedSearchViewHolder>(Data::class.java) {

    override fun bindView(item: Data, viewHolder: RecommendedSearchViewHolder?) {
        viewHolder?.let {
            val items = item.data.items
            if (!items.isNullOrEmpty()) {
                // Recycled holders still contain the buttons from their last bind, so they are
                // cleared first to stop buttons piling up.
                it.flowLayout.removeAllViews()
                it.wrapperLayout.visibility = View.VISIBLE
                // Only snippetType 0 shows the clear view and attaches its click listener; any
                // other value hides it.
                if (item.data.snippetType == 0) {
                    it.clearView.visibility = View.VISIBLE
                    it.clearView.setOnClickListener(ClickDispatcher(it, 22))
                } else {
                    it.clearView.visibility = View.GONE
                }
                // The title is set only when it is present and its text is non-empty. Otherwise
                // the text view keeps whatever an earlier bind left in it.
                item.data.title4?.let {title4 ->
                    if (!TextUtils.isEmpty(title4.text)) {
                        ViewUtils.setTextData(it.recommendedTextView,
                            ZTextData.create(22, title4)
                        )
                    }
                }
                // A null maxLines leaves the flow layout's current limit unchanged.
                item.data.maxLines?.let { maxLines -> it.flowLayout.maxLines = maxLines }

                // button attributes
                val strokeColor = ResourceUtils.getColor(R.color.color_darkest_grey)
                // One icon drawable is built per bind, and the same instance is given to every
                // button in the loop.
                val iconDrawable = IconFontDrawable.Builder(it.itemView.context)
                iconDrawable.setIcon(ResourceUtils.getString(R.string.icon_font_unlock_history))
                iconDrawable.drawable.setColor(strokeColor)
                iconDrawable.setTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_100))
                val drawable = iconDrawable.drawable
                val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

                // The cast requires the items list to be an ArrayList; any other List type throws
                // ClassCastException here.
                for (searchItem in item.data.items as ArrayList<AutoSuggestData.RecommendedSearchDataItem>) {
                    val zButton = ZButton(it.itemView.context).apply {
                        buttonType = 1
                        // A missing title gives an empty label instead of skipping the item, so
                        // there is one button per item.
                        text = searchItem.recentSearchData?.title?.text ?: ""
                        setButtonDimension(2)
                        setButtonColor(strokeColor)
                        setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
                        setTextFontWeight(400)
                        setStrokeWidthResource(R.dimen.half_dp)
                        setStrokeColorResource(R.color.sushi_grey_300)
                        setCompoundDrawablesWithIntrinsicBounds(
                            drawable, null, null, null
                        )
                        setPadding(padding, padding, padding, padding)
                        // The listener carries the tapped item and the whole wrapper, together
                        // with the holder and its code.
                        setOnClickListener(DispatchingClickListener(it, 7, searchItem, item))
                    }
                    it.flowLayout.addView(zButton)
                }
                it.flowLayout.requestLayout()
            } else {
                // Null or empty items hide the whole wrapper. Buttons from an earlier bind stay in
                // the flow layout but are not visible.
                it.wrapperLayout.visibility = View.GONE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecommendedSearchViewHolder {
        return RecommendedSearchViewHolder(parent, recommendedSearchListener)
    }

    data class Data(
        val data: AutoSuggestData.RecommendedSearchData
    ) : UniversalRvData
}
