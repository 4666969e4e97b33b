/*
 * Serves a TagSelectionLayout as the view model's UI listener. Keyboard hiding, input clearing and
 * the limit notice are handled here. Tag taps, searches and changes are passed on to the outer
 * interaction, while the layout-ready and text-change callbacks do nothing.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.view.View
import android.widget.Toast

import com.application.zomato.R
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils

class TagSelectionViewAdapter(private val viewInteraction: TagSelectionViewInteraction, private val context: Context?, private val layout: TagSelectionLayout, private val itemView: View) : TagSelectionUiListener {
    override fun onLayoutReady(view: TagSelectionLayout) { }

    override fun onHideKeyboard() {
        KeyboardUtils.hideKeyboard(context, itemView)
    }

    override fun onTextChanged(text: String) { }

    override fun onClearInput() {
        // Setting empty text runs TagTextWatcher, so the input listener's onTextEntered receives
        // the empty text.
        layout.binding.tagInput.setText("")
    }

    override fun onMaxTagsReached(maxCount: Int) {
        // Shows a short toast carrying the limit count.
        Toast.makeText(context, ResourceUtils.getFormattedString(R.string.max_tags_selcted, maxCount), Toast.LENGTH_SHORT).show()
    }

    override fun onTagTapped(position: Int, question: String, type: String, tagText: String) {
        viewInteraction.onTagTapped(position, question, type, tagText)
    }


    override fun onTagSearch(question: String, tagName: String, searchText: String, type: String, position: Int, pageType: Boolean) {
        viewInteraction.onTagSearch(question, tagName, searchText, type, position, pageType)
    }

    override fun onChange() {
        viewInteraction.onChange()
    }
}
