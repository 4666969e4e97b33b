package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84

/**
 * V2TitleSubtitleSnippetView under the name its callers use.
 */
typealias V2TitleSubtitleSnippetType84View = V2TitleSubtitleSnippetView
