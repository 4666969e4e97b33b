/*
 * Receives the rating, the selected tag IDs and the joined tag text whenever they change.
 */
package com.zomato.crystal.view.snippets.viewholder

interface FeedbackInteraction {
    fun onFeedbackChanged(tagsText: String?, tagIds: ArrayList<Int>, rating: Int)
}
