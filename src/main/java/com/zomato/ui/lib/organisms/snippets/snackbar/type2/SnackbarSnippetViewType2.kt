package com.zomato.ui.lib.organisms.snippets.snackbar.type2

/**
 * SnackbarSnippetView under the name its callers use.
 */
typealias SnackbarSnippetViewType2 = SnackbarSnippetView
