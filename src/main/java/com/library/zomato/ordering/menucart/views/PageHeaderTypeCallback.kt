/*
 * Forwards page header snippet data, which may be null, to the fragment, which sets it on the
 * fragment's page header view.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7

class PageHeaderTypeCallback(private val fragment: BaseCartFragment) : Function1<HeaderSnippetDataType7?,Unit> {

    override fun invoke(type: HeaderSnippetDataType7?) {
        fragment.setPageHeaderData(fragment.getPageHeader(), type)
    }
}
