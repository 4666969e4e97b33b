package com.zomato.ui.lib.organisms.snippets.progress.type1

/**
 * ProgressSnippetType1View under the name its callers use.
 */
typealias ProgressSnippetView = ProgressSnippetType1View
