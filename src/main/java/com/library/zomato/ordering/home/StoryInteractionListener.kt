/*
 * Callbacks for story events: a selection by item position, and a click carrying a title, a click
 * type and optional story data.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.data.OpenStoryClickActionData

interface StoryInteractionListener {
    fun onStorySelected(itemPosition: Int)
    fun onStoryClicked(title: String?, clickType: String?, useCaseData: OpenStoryClickActionData?)
}
