package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

/**
 * Callback interface for back navigation from [HeaderViewHolder].
 */
interface BackInteractionListener {
    /**
     * Called when the header's back button is pressed.
     */
    fun onBackClicked()
}
