package com.zomato.ui.lib.utils

/**
 * A popup shown over a snippet (e.g. a tooltip or menu) that its host can query and close.
 */
interface SnippetPopup {
    fun isShowing(): Boolean

    fun dismiss()
}
