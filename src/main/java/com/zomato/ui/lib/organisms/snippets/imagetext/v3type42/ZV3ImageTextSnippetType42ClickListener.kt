/*
 * Callbacks for taps on a type 42 snippet and its tag; data may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

interface ZV3ImageTextSnippetType42ClickListener {
    fun onZV3ImageTextSnippetType42Clicked(snippetData: ZV3ImageTextSnippetDataType42?)
    fun onZV3ImageTextSnippetType42TagClicked(snippetData: ZV3ImageTextSnippetDataType42?)

}
