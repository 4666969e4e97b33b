package com.zomato.ui.lib.data.action

/**
 * A page that can scroll its list to a bounce-back snippet.
 */
interface ScrollToBounceBackSnippetListener {
    fun scrollToBounceBackSnippet(data: ScrollToBounceBackSnippetActionData)
}
