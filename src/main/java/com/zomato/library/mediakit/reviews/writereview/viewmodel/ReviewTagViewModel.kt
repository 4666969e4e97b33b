/*
 * Holds the state of a tag search-and-select widget: the selected tags, the suggestions, the
 * search query, and flags for loading, error, empty state, hint and an add option. A
 * ReviewSectionLoader created in init fills fetchedTags, and its callbacks switch the loading
 * flags. Methods that change the selection or the query rerun refreshSuggestions. It shows hint
 * tags for short queries and fetched tags otherwise, drops those already selected, and decides
 * whether the query can be added as a new tag. Bound properties are notified by BR fields or raw
 * ids, and TagSelectionUiListener hears about the changes.
 */
package com.zomato.library.mediakit.reviews.writereview.viewmodel

import androidx.databinding.Bindable
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.BR
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.ReviewSectionLoader
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionUiListener
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class ReviewTagViewModel(val interaction: TagSelectionUiListener) : ViewModel() {
    /**
     * Assigned once in init.
     */
    val fetcher : ReviewSectionLoader

    @Bindable
    var selectionData: ReviewTagSelectionData? = null

    /**
     *  currently selected tags
     */
    @Bindable
    val selectedTags = ArrayList<ReviewTagItemData>()

    /**
     * suggested tags that are not selected yet
     */
    @Bindable
    val suggestions = ArrayList<ReviewTagItemData>()

    @Bindable
    var searchQuery : String? = null

    @Bindable
    var showAddOption : Boolean = false

    @Bindable
    var loading : Boolean = false

    @Bindable
    var hintText : String? = null

    /**
     * maximum number of selectable tags, -1 for no limit
     */
    var maxTags = -1
    /**
     * Queries shorter than this show the hint tags in place of fetched ones and never offer the
     * add option.
     */
    var minQueryLength = 2
    var minTagLength = 2
    var maxTagLength = 24

    /**
     * Lines of suggestion tags shown before the rest are cut off.
     */
    @Bindable
    var maxLines = 2

    /**
     * Stays null until the first successful load; refreshSuggestions then treats it as an empty
     * list.
     */
    var fetchedTags: java.util.ArrayList<ReviewTagItemData>? = null

    var queryText : String? = null

    @get:Bindable
    var error: Boolean = false

    @Bindable
    var loaded : Boolean = true

    /**
     * True when a search finished without any tag.
     */
    @Bindable
    var showEmptyState : Boolean = false

    /**
     * True while the query is too short to search, so the hint tags show.
     */
    @Bindable
    var showHint : Boolean = true

    /**
     * Derived on each read, so the UI only sees it change when the property is notified.
     */
    @get:Bindable
    val showHeading : Boolean
        get() = selectedTags.isNotEmpty()

    /**
     * 0: no tag selected, 1: some selected, 2: the maximum is reached.
     */
    @Bindable
    var layoutState : Int = 0

    init {
        // Each TAG section's data is copied into a new item with the same id, text and postKey;
        // other section types are skipped, and a null list gives an empty fetchedTags.
        fetcher = ReviewSectionLoader(object: ReviewSectionLoader.LoadCallback{
            override fun onSectionsLoaded(sections: List<ReviewSectionItem>?) {
                fetchedTags = ArrayList<ReviewTagItemData>().apply {
                    sections?.forEach {
                        if ("TAG" == it.type) {
                            val tag = it.data as ReviewTagItemData
                            add(
                                ReviewTagItemData(
                                    tag.tagId,
                                    tag.text,
                                    tag.postKey
                                )
                            )
                        }
                    }
                }
                // Suggestions are rebuilt before the flags flip, and the hint is hidden after any
                // load, even an empty one.
                refreshSuggestions()
                showEmptyState = fetchedTags.isNullOrEmpty()
                notifyPropertyChanged(BR.showEmptyState)
                showHint = false
                notifyPropertyChanged(BR.showHint)
                loading = false
                notifyPropertyChanged(523)
                loaded = true
                notifyPropertyChanged(566)
            }

            // A failed load leaves fetchedTags and the suggestions unchanged.
            override fun onLoadFailed() {
                loading = false
                notifyPropertyChanged(523)
                error = true
                notifyPropertyChanged(538)
                loaded = false
                notifyPropertyChanged(566)
            }

            override fun onStart() {
                showAddOption = false
                notifyPropertyChanged(549)
                error = false
                notifyPropertyChanged(538)
                loading = true
                notifyPropertyChanged(523)
                loaded = false
                notifyPropertyChanged(566)
            }

        })
    }

    /**
     * Duplicates by equals are not added again, but onTagSearch is still called each time, with
     * null fields sent as "" or 0. No property is notified here, so callers must do that.
     */
    fun addTag(data: ReviewTagItemData, addToServer: Boolean) {
        if (!selectedTags.contains(data)) {
            selectedTags.add(data)
        }
        interaction.onTagSearch(
            selectionData?.title ?: "",
            data.text ?: "",
            searchQuery?: "",
            selectionData?.type ?: "",
            data.tagId ?: 0,
            addToServer
        )
    }

    fun setTagSelected(tag: ReviewTagItemData, selected: Boolean) {
        if (selected) {
            addTag(tag, false)
        } else {
            // Removal goes through findMatchingTag, so a tag with another id but the same text,
            // ignoring case, is removed too.
            findMatchingTag(tag)?.let { selectedTags.remove(it) }
        }
        notifyPropertyChanged(506)
    }

    /**
     * A selected tag is removed, any other one is added.
     */
    fun toggleTag(tag: ReviewTagItemData) {
        // Removal goes through removeTag, which does its own refresh; the add branch refreshes
        // here, and both paths recompute layoutState.
        if (findMatchingTag(tag) != null) {
            removeTag(tag)
        } else {
            setTagSelected(tag, true)
            refreshSuggestions()
            interaction.onChange()
            hintText = computeHintText()
            notifyPropertyChanged(230)
        }
        layoutState = computeLayoutState()
        notifyPropertyChanged(BR.layoutState)
    }

    /**
     * The key is consumed by the field, so the last character of the query is dropped here.
     */
    fun handleBackspace() {
        // Does nothing for a null or empty query; for example, "pizz" becomes "piz", and queryText
        // keeps the trimmed copy.
        val query = searchQuery ?: return
        if (query.isEmpty()) return
        searchQuery = query.dropLast(1)
        queryText = searchQuery?.trim()
        notifyPropertyChanged(BR.searchQuery)
        refreshSuggestions()
    }

    /**
     * For example, with maxTags 3, three selected tags give 2 and one gives 1; with -1 the result
     * is never 2.
     */
    fun computeLayoutState(): Int = when {
        selectedTags.isEmpty() -> 0
        maxTags != -1 && selectedTags.size >= maxTags -> 2
        else -> 1
    }

    fun isQueryLongEnough(): Boolean = (searchQuery?.length ?: 0) >= minQueryLength


    /**
     * Matches by id unless the probe's id is -1, or else by text ignoring case, and returns the
     * first hit; so a free-text "pizza" finds a selected "Pizza".
     */
    fun findMatchingTag(data: ReviewTagItemData): ReviewTagItemData? {
        selectedTags.forEach {
            if ((it.tagId == data.tagId && data.tagId != -1)
                || (it.text != null && it.text.equals(data.text, true))
            ) {
                return it
            }
        }
        return null
    }

    fun submitQuery() {
        var ok = true
        // With maxTags 0 every submit is refused without onMaxTagsReached; only the keyboard is
        // hidden.
        if (maxTags != -1 && selectedTags.size >= maxTags) {
            ok = false
            if (maxTags > 0) {
                interaction.onMaxTagsReached(maxTags)
            }
        }

        if (!ok) {
            interaction.onHideKeyboard()
        } else if (showAddOption && searchQuery != null) {
            addTag(ReviewTagItemData(-1, searchQuery, null), false)
            interaction.onClearInput()
            notifyPropertyChanged(506)
            layoutState = computeLayoutState()
            notifyPropertyChanged(BR.layoutState)
            refreshSuggestions()
            interaction.onChange()
            hintText = computeHintText()
            notifyPropertyChanged(230)
        }
    }

    fun removeTag(tag: ReviewTagItemData) {
        // Does nothing when no match is selected; onTagTapped receives the fields of the tag
        // passed in, not the stored match.
        findMatchingTag(tag)?.also {
            selectedTags.remove(it)
            notifyPropertyChanged(506)
            refreshSuggestions()
            notifyChange()
            interaction.onChange()
            hintText = computeHintText()
            notifyPropertyChanged(230)
            interaction.onTagTapped(
                tag.tagId ?: 0,
                selectionData?.title?: "",
                selectionData?.type ?: "",
                tag.text ?: ""
            )
        }
    }

    /**
     * Replaces the whole selection without calling interaction.onChange.
     */
    fun setSelectedTags(tags: java.util.ArrayList<ReviewTagItemData>) {
        selectedTags.clear()
        selectedTags.addAll(tags)
        layoutState = computeLayoutState()
        notifyPropertyChanged(BR.layoutState)


        notifyPropertyChanged(506)
        refreshSuggestions()
        hintText = computeHintText()
        notifyPropertyChanged(230)
    }

    fun refreshSuggestions() {
        val temp =
        if ((searchQuery?.length ?: 0) < minQueryLength) {
            selectionData?.hintTags
        } else {
            fetchedTags
        }
        // Copying keeps the removals below from changing hintTags or fetchedTags.
        val list = if (temp == null) ArrayList<ReviewTagItemData>() else ArrayList<ReviewTagItemData>(
            temp
        )
        // Starts true when the query already matches a selected tag.
        var match = isQueryLongEnough() && findMatchingTag(
            ReviewTagItemData(-1, searchQuery, null)
        ) != null

        // Walking backwards keeps the remaining indices valid after a removal.
        var i = list.size - 1
        while (i >= 0) {
            val it = list.get(i)
            if (isQueryLongEnough()) {
                // Once any candidate's text equals the query, ignoring case, match stays true; the
                // check runs before removal, so a selected candidate also counts. For example,
                // query "spicy" and candidate "Spicy" give a match, so the add option stays
                // hidden.
                match = if (!match && !it.text.equals(searchQuery, true)) {
                    false
                } else {
                    true
                }
            }
            if (findMatchingTag(it) != null) {

                list.remove(it)
            }
            i--
        }
        suggestions.clear()
        suggestions.addAll(list)
        showAddOption = !match && isQueryLongEnough()

        notifyPropertyChanged(549)
        notifyPropertyChanged(500)
    }

    fun computeHintText(): String {
        if (selectedTags.size > 0) {
            // With any tag selected, this returns a single space in place of the configured or
            // default hint.
            return " "
        }
        return selectionData?.hintText ?: ResourceUtils.getString(R.string.search_tag)
    }
}
