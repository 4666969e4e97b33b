/*
 * Fills a top-search row's icon, title and subtitle from a TopSearchSnippet, all tinted
 * sushi_red_400. The three views are found once when the view model is built and kept as nullable
 * fields, so a layout lacking any of them skips that view. A null item stores null and leaves the
 * views showing the previous snippet.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import com.appsflyer.R
import com.library.zomato.ordering.location.search.api.TopSearchSnippet
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconData
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class TopSearchSnippetVM(itemView: View) : ItemViewModel() {
    val iconView: ZIconFontTextView? = itemView.findViewById(R.id.icon)
    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView? = itemView.findViewById(com.application.zomato.R.id.subtitle)
    var topSearchSnippet: TopSearchSnippet? = null

    override fun setItem(any: Any?) {
        val item = any as TopSearchSnippet?
        topSearchSnippet = item
        topSearchSnippet?.let {
            iconView?.applyIconData(ZIconData.create(it.icon, "", com.application.zomato.R.color.sushi_red_400))
            // The title uses text type 25 and the subtitle type 23, both with the same red color
            // as the icon.
            titleView?.applyZTextData(
                ZTextData.create(
                    25, it.title, null, null, null, null, null, 0,
                    com.application.zomato.R.color.sushi_red_400
                )
            )
            subtitleView?.applyZTextData(
                ZTextData.create(
                    23, it.subtitle, null, null, null, null, null, 0,
                    com.application.zomato.R.color.sushi_red_400
                )
            )
        }
    }
}
