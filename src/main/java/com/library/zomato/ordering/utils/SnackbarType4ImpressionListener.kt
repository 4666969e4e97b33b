/*
 * Supplies the type-4 snackbar view's interaction listener; its impression callback has an empty
 * body, so impressions trigger nothing.
 */
package com.library.zomato.ordering.utils

import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetType4View

class SnackbarType4ImpressionListener : SnackbarSnippetType4View.InteractionListener {
    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) {}
}
