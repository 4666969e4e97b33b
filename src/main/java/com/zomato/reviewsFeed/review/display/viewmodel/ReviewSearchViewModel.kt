/*
 * Drives a tag search over a restaurant's reviews. Typed text is checked character by character,
 * then passed to the repository, whose callback fills the bindable suggestion and selected-tag
 * lists. The first completed load is kept as the initial tag set and is shown again, with no
 * request, whenever a later query is shorter than two characters. Selected tags are left out of
 * suggestions, and chip taps come back through tagListener.
 */
package com.zomato.reviewsFeed.review.display.viewmodel

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.review.display.listeners.ReviewInteractionListener
import com.zomato.reviewsFeed.review.display.repository.ReviewSearchRepository
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class ReviewSearchViewModel(private val interaction: ReviewInteractionListener) : ViewModel(), ReviewSearchRepository.SearchCallback {
    /**
     * Last accepted text; when input is rejected, this value is sent back to the listener.
     */
    private var lastQuery = ""
    var restaurantId: Int = 0
    val searchRepository: ReviewSearchRepository = ReviewSearchRepository()
    var source = ""

    /**
     * Tags from the first completed load only, replayed for short queries.
     */
    private val initialTags = ArrayList<SearchableTag>()

    /**
     * Set from outside; while null, selecting adds nothing and selectedItems stays empty.
     */
    var selectedTags: ArrayList<SearchableTag>? = null


    // Numbers passed to notifyPropertyChanged are generated data binding field ids
    var suggestions: List<SearchTagViewModel>? = null
        private set(value) {
            field = value
            notifyPropertyChanged(631)
        }

    var isLoading: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(523)
        }

    var isSearchDone: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(534)
        }

    var hasTags: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(562)
        }

    var selectedItems: List<SearchTagViewModel>? = null
        private set(value) {
            field = value
            notifyPropertyChanged(505)
        }


    var isFirstLoaded: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(292)
        }

    /**
     * Selection logs an event and appends the tag without rebuilding either list; deselection
     * removes the tag and rebuilds both lists from the repository's current tags, so the removed
     * tag shows up again as a suggestion.
     */
    internal val tagListener = object: SearchTagViewModel.TagListener {
        override fun onSelect(vm: SearchTagViewModel) {
            if (vm.selected)
                return

            Jumbo.sendEvent(EventRecord.EventRecordBuilder().apply {
                eventName = "review_search_bar_tag_selected"
                var1 = restaurantId.toString()
                var2 = vm.tag.postKey
                var4 = source
            }.build())

            selectedTags?.add(vm.tag)
            interaction.onTagSelected()
        }

        override fun onDeselect(vm: SearchTagViewModel) {
            if (!vm.selected)
                return

            selectedTags?.remove(vm.tag)
            updateSelectedTags()
            updateSuggestions(searchRepository.getSearchTags())
        }

    }

    init {
        searchRepository.callback = this
        // Starts as true, so the first search always reaches the repository, even for an empty or
        // one-letter query.
        isFirstLoaded = true
    }

    fun search(query: String) {
        // Cancels first so a stale response cannot overwrite the state of the new query.
        searchRepository.cancelRequest()

        // For example, "a" typed after the first load makes no request and shows initialTags minus
        // the selected tags.
        if (!isFirstLoaded && query.length < 2) {
            isLoading = false
            isSearchDone = true
            updateSuggestions(initialTags)
            updateSelectedTags()
            return
        }

        isLoading = true
        // Selected chips stay hidden until a callback recomputes hasTags.
        hasTags = false
        isSearchDone = false

        searchRepository.getTags(query, restaurantId)
    }

    fun updateSelectedTags() {
        // Each selected tag becomes a chip built as selected; a null list gives an empty list and
        // hasTags false.
        selectedItems = selectedTags?.map{ SearchTagViewModel(true, it, tagListener) } ?: emptyList()
        hasTags = !selectedItems.isNullOrEmpty()
    }

    private fun updateSuggestions(tags: ArrayList<SearchableTag>) {
        // removes selected tags from suggestions
        suggestions = ArrayList<SearchTagViewModel>().apply {
            // Matching depends on SearchableTag equality, so an equal tag is dropped even if it is
            // a different instance.
            tags.filter { selectedTags?.contains(it) != true }.forEach {
                add(SearchTagViewModel(false, it, tagListener))
            }
        }
    }

    /**
     * Suggestions from the previous result are kept; only the selected chips are refreshed.
     */
    override fun onError() {
        isLoading = false
        isSearchDone = true
        updateSelectedTags()
    }

    override fun onTagsLoaded(data: ArrayList<SearchableTag>) {
        isLoading = false
        isSearchDone = true

        if (isFirstLoaded) {
            isFirstLoaded = false
            initialTags.clear()
            initialTags.addAll(data)
        }

        updateSuggestions(data)
        updateSelectedTags()
    }

    fun onTextChanged(text: String) {
        // Repeating the same text makes no new request.
        if (lastQuery == text)
            return

        // checking for invalid chars
        for (it in text) {
            // One failing character rejects the whole text: the listener gets the previous text
            // back and lastQuery stays unchanged.
            if (!ReviewCommonUtils.isValidChar(it)) {
                interaction.onTextChanged(lastQuery)
                return
            }
        }

        lastQuery = text
        search(text)
    }
}
