package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.snippets.SnippetHighlightData

/**
 * Null means the snippet is not highlighted.
 */
interface HighlightDataProvider {

    /**
     * Data used to highlight the snippet
     */
    var highlightData: SnippetHighlightData?
}
