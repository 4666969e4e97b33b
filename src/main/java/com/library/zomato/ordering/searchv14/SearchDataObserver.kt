package com.library.zomato.ordering.searchv14

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Observer of [SearchV14Fragment]'s page data, picked by kind:
 * 0 the banner snippet (SnippetResponseData?): kept in headerSnippetData, and the banner header
 *   view shows only while there is one;
 * 1 the header data (AutoSuggestionStateProviderData?): title, subtitle, underline and header
 *   visibility of the location snippet. Null leaves the snippet as it is.
 */
class SearchDataObserver(private val fragment: SearchV14Fragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as SnippetResponseData?
                fragment.headerSnippetData = data
                fragment.headerSnippet?.visibility = if (data == null) View.GONE else View.VISIBLE
            }
            else -> {
                val data = value as AutoSuggestionStateProviderData? ?: return
                fragment.locationSnippet?.let { snippet ->
                    data.title?.let { snippet.setTitle(it) }
                    // setTitle hides the subtitle, so the subtitle is set after it.
                    data.subtitle?.let { snippet.setSubtitle(it) }
                    data.shouldHideUnderline?.let { snippet.setUnderLineVisibility(it) }
                    snippet.setHeaderVisibility(data.shouldHideHeader != true)
                }
            }
        }
    }
}
