/*
 * Renders a plain auto-suggest text card. bindView writes the TextCard's title and subtitle into
 * the holder's two text views, both with the theme's primary text colour attribute, and does
 * nothing when the holder is null. The TextCard itself is the click-tracking provider. The
 * optional listener goes only to TextCardViewHolder, so any tap handling lives there.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup

import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.TextCardViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class AutoSuggestTextRenderer(
    private val autoSuggestListener: AutoSuggestActionCallback? = null
) : ViewRenderer<AutoSuggestTextRenderer.Data, TextCardViewHolder>(AutoSuggestTextRenderer.Data::class.java) {

    override fun bindView(item: Data, holder: TextCardViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            titleView.bindTextData(
                ZTextData.create(
                    14,
                    item.data.title,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            subTitleView.bindTextData(
                ZTextData.create(
                    14,
                    item.data.subTitle,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
        }
    }

    override fun getTrackingDataProvider(item: Data): ClickTrackable? {
        return item.data
    }

    override fun createViewHolder(parent: ViewGroup): TextCardViewHolder {
        return TextCardViewHolder(parent, autoSuggestListener)
    }

    /**
     * Its class, passed to ViewRenderer, marks which items this renderer binds.
     */
    data class Data(val data: AutoSuggestData.TextCard) : UniversalRvData
}
