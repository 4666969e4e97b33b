package com.zomato.ui.lib.data.checkbox

/**
 * Data that carries a radio snippet.
 */
interface RadioSnippetDataProvider {
    val radioSnippetData: RadioSnippetItemsData?
}
