/*
 * Passes the selected filter radio snippet data, which may be null, to the fragment to handle.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData

class FilterRadioListener(private val fragment : BaseCartFragment) : (BottomStickySnippetData.FilterRadioSnippetData?) -> Unit {
    override fun invoke(data: BottomStickySnippetData.FilterRadioSnippetData?) {
        fragment.handleFilterRadio(data)
    }
}
