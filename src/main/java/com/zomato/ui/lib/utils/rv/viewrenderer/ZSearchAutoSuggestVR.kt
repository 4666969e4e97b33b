/*
 * Supplies RecyclerView rows for MenuSearchAutoSuggestData items. Each new holder gets the
 * auto-suggest text layout, passed with the current interaction listener to
 * SearchAutoSuggestViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.ztextview.MenuSearchAutoSuggestData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SearchAutoSuggestViewHolder

/**
 * interaction is a var read only inside createViewHolder. Reassigning it affects only holders
 * created afterwards, and a null value is passed on unchanged.
 */
class ZSearchAutoSuggestVR(
    var interaction: SearchAutoSuggestViewHolder.SearchSuggestionListener? = null
) : BaseViewRenderer<MenuSearchAutoSuggestData>(MenuSearchAutoSuggestData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the item layout without attaching it to the parent
        val view: View =
            android.support.v4.media.a.h(parent, "parent", R.layout.item_auto_suggest_text, parent, false)
        return SearchAutoSuggestViewHolder(view, interaction)
    }
}
