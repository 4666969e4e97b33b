package com.zomato.ui.lib.organisms.snippets.snackbar.type4

/**
 * SnackbarSnippetType4View under the name its callers use.
 */
typealias SnackbarSnippetViewType4 = SnackbarSnippetType4View
