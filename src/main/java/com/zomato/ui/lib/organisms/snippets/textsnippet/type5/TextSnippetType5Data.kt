package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

/**
 * ZTextSnippetType5Data under the name its callers use.
 */
typealias TextSnippetType5Data = ZTextSnippetType5Data
