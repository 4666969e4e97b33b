/*
 * Turns keystrokes and chip taps from a TagInputLayout into updates on the TagSelectionLayout's
 * view model, and reports editor completion and typed text to the host interaction. Each callback
 * reads the layout's view model at call time. Every text change is reported to the host before any
 * check is made.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.text.TextUtils

import com.zomato.library.mediakit.BR
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

class TagInputHandler(private val interaction: TagSelectionViewInteraction, private val layout: TagSelectionLayout): TagInputLayout.InputListener {
    override fun onTagSelected(tag: ReviewTagItemData) {
        layout.run {
            viewModel.toggleTag(tag)
            binding.tagInput.setFocus(false)
        }
    }

    override fun onEditorDone() { interaction.onLayoutReady(layout) }

    override fun onBackspace() {
        layout.run { viewModel.handleBackspace() }
    }

    override fun onEmptyBackspace() {
        layout.run {
            viewModel.run {
                val allEmpty = TextUtils.isEmpty(queryText)
                // The last selected tag is toggled only when no query text is left; with three
                // tags selected, the one at index 2 is passed to toggleTag.
                if (allEmpty && selectedTags.size > 0) {
                    val lastIndex = selectedTags.size - 1
                    toggleTag(selectedTags[lastIndex])
                }
            }
        }
    }

    override fun onTextEntered(text: String): Boolean {
        interaction.onTextChanged(text)
        layout.run {
            viewModel.run {
                if (text == searchQuery) {
                    return true
                }

                // Returning false makes TagTextWatcher drop the last typed character, so a
                // 25-character text with a maxTagLength of 24 is cut back to 24.
                if (text.length > maxTagLength)
                    return false
                
                searchQuery = text
                queryText = text.trim()
                notifyPropertyChanged(BR.searchQuery)

                // Below the minimum (for example one character with the default minQueryLength of
                // 2), fetcher.call is cancelled and fetchedTags is cleared. Suggestions, error,
                // loading and hint then return to their idle values.
                if (text.length < minQueryLength) {
                    showEmptyState = false
                    notifyPropertyChanged(BR.showEmptyState)
                    fetcher.call?.cancel()
                    fetchedTags = null
                    refreshSuggestions()
                    error = false
                    notifyPropertyChanged(BR.error)
                    loading = false
                    notifyPropertyChanged(BR.loading)
                    showHint = true
                    notifyPropertyChanged(BR.showHint)
                    return true
                }

                selectionData?.tagSearchApi?.let {
                    fetcher.fetch(text, it)
                }
            }
        }

        return true
    }

}
