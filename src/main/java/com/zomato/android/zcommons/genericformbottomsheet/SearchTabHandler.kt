/*
 * Shows the sheet's tab snippet only for tab type 5 data; null data, a missing tab snippet or any
 * other snippet type hides it.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View

import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

class SearchTabHandler(private val bottomSheet: GenericFormBottomSheet) : (SearchTabData?) -> Unit {
    override fun invoke(data: SearchTabData?) {
        val tabSnippetData = data?.tabSnippet?.snippetData

        // The is check also smart-casts, so setData receives the typed value.
        if (tabSnippetData is TabSnippetType5Data) {
            bottomSheet.tabSnippet?.visibility = View.VISIBLE
            bottomSheet.tabSnippet?.setData(tabSnippetData)
        } else {
            bottomSheet.tabSnippet?.visibility = View.GONE
        }
    }
}
