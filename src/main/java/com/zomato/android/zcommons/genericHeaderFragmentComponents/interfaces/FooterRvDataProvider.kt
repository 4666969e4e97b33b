/*
 * Turns a footer snippet marker, which may be null, into one recycler item, or null for none.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetMarker

interface FooterRvDataProvider {
    fun getRvDataFromFooterTypes(footerSnippetMarker: FooterSnippetMarker?): UniversalRvData?
}
