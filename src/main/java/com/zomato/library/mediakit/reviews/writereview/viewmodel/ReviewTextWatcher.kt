/*
 * Copies each finished edit of the review field into the view model's text, then calls the
 * listener's onChange, so inputText reflects the latest text.
 */
package com.zomato.library.mediakit.reviews.writereview.viewmodel

import android.text.Editable
import android.text.TextWatcher

class ReviewTextWatcher(private val viewModel: ReviewTextViewModel) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(editable: Editable) {
        // Runs after every change, so text is never null once the user has typed, though it may be
        // empty.
        viewModel.text = editable.toString()
        viewModel.interaction.onChange()
    }
}
