/*
 * Binds section header rows of the auto-suggest list. A wrapper around
 * AutoSuggestData.SectionHeaderCard is matched to this renderer by its class. createViewHolder
 * builds a SectionHeaderViewHolder that carries the optional callback, and bindView then fills the
 * holder's two text views.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup
import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.SectionHeaderViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class AutoSuggestionSectionHeaderRenderer(
    val sectionHeaderListener: AutoSuggestActionCallback? = null
) : ViewRenderer<AutoSuggestionSectionHeaderRenderer.Data, SectionHeaderViewHolder>(Data::class.java) {

    override fun bindView(item: Data, viewHolder: SectionHeaderViewHolder?) {
        super.bindView(item, viewHolder)
        // A null holder skips binding. The header uses the theme's secondary text colour and the
        // section title uses the primary one, each with its own style code.
        viewHolder?.let {
            ViewUtils.setZTextData(
                it.headerView, ZTextData.create(23, data = item.data.header, color = android.R.attr.textColorSecondary))
            ViewUtils.setZTextData(
                it.sectionTitleView, ZTextData.create(25, data = item.data.headerSectionTitle, color = android.R.attr.textColorPrimary))
        }
    }

    override fun createViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        return SectionHeaderViewHolder(parent, sectionHeaderListener)
    }

    /**
     * Wraps the card so it can sit in the shared list data type. As a data class, two wrappers
     * holding equal cards compare equal.
     */
    data class Data(
        val data: AutoSuggestData.SectionHeaderCard
    ) : UniversalRvData
}
