/*
 * Declares a callback for reacting to the share button of a type-5 header snippet.
 */
package com.zomato.ui.lib.organisms.snippets.headers

interface HeaderType5ShareListener {
    fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?)
}
