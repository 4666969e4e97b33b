package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.lib.snippets.SnippetResponseData

interface StickyViewDataProvider {

    /**
     * May return null, and callers must handle having no sticky data.
     */
    fun getStickyViewData(): SnippetResponseData?

}
