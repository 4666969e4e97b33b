/*
 * Callback for a tap on a SnippetHeaderType3View; the data may be null.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

interface SnippetHeaderType3Interaction {
    fun onHeaderType3Clicked(data: SnippetHeaderType3Data?)
}
