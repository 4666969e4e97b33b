/*
 * Callbacks for taps on a SnippetHeaderType2View row and its right button; the data passed may be
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data

interface SnippetHeaderType2Interaction {
    fun onHeaderType2Clicked(data: SnippetHeaderType2Data?)
    fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?)
}
