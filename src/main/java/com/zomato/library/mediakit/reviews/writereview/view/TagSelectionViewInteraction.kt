/*
 * Callbacks that a tag selection layout sends to its host: readiness, tag taps, tag searches with
 * their question and position, changes, and typed text.
 */
package com.zomato.library.mediakit.reviews.writereview.view

interface TagSelectionViewInteraction {
    fun onLayoutReady(layout: TagSelectionLayout)
    fun onTagTapped(position: Int, question: String, type: String, tagText: String)
    fun onTagSearch(
            question: String,
            tagName: String,
            searchText: String,
            type: String,
            index: Int,
            isSelected: Boolean
    )
    fun onChange()
    fun onTextChanged(text: String)
}
