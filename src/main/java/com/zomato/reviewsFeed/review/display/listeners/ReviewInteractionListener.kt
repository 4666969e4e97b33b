package com.zomato.reviewsFeed.review.display.listeners

/**
 * Callbacks of the review search: the query text set by the model, and the end of the selection.
 */
interface ReviewInteractionListener {

    fun onTextChanged(text: String)

    fun onSelectionDone()

    /**
     * Selecting a tag ends the selection.
     */
    fun onTagSelected() = onSelectionDone()
}
