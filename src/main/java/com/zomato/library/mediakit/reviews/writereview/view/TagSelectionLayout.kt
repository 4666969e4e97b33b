/*
 * Builds one review tag question: an optional divider above a bound layout that holds the tag
 * input and clickable suggestion tags, backed by a ReviewTagViewModel. Suggestion taps add a tag
 * to the view model within the selection limit, while typing and chip taps go through
 * TagInputHandler. setData loads a ReviewTagSelectionData into the view model and fills in
 * defaults for any limits it leaves null.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.library.mediakit.BR
import com.zomato.library.mediakit.databinding.ReviewTagSelectionItemLayoutBinding
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTagViewModel
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TagSelectionLayout(
    context: Context?,
    withDivider: Boolean = true,
    tagSelectionViewInteraction: TagSelectionViewInteraction
) : LinearLayout(context), DataHolder<ReviewTagSelectionData> {
    val binding: ReviewTagSelectionItemLayoutBinding
    val viewModel: ReviewTagViewModel

    val selectedTags: ArrayList<ReviewTagItemData>
        get() = viewModel.selectedTags

    fun getCurrentlyEnteredText(): String? = viewModel.searchQuery

    /**
     * After setData with no limit given, this returns -1.
     */
    fun getMaximumSelectedTagsCount(): Int = viewModel.maxTags

    val type: String
        get() = viewModel.selectionData?.type ?: ""

    init {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)
        if (withDivider) {
            addView(inflater.inflate(R.layout.write_review_separator_layout, this, false))
        }

        val root = inflater.inflate(R.layout.review_tag_selection_item_layout, this, false)
        // The adapter receives this layout and the inflated root, and is handed to the view model
        // as its UI listener.
        val uiListener =
            TagSelectionViewAdapter(tagSelectionViewInteraction, context, this, root)
        binding = ReviewTagSelectionItemLayoutBinding.bind(root)
        viewModel = ReviewTagViewModel(uiListener)
        binding.tagsLayout.tagListener = object : ClickableTagsLayout.TagListener {
            override fun onTagClicked(tag: ReviewTagItemData) {
                viewModel.run {
                    // A tag is added only while the maximum selection count is not reached
                    val canAddTag = if (maxTags != -1 && selectedTags.size >= maxTags) {
                        if (maxTags > 0) {
                            this.interaction.onMaxTagsReached(maxTags)
                        }
                        false
                    } else {
                        true
                    }
                    if (canAddTag) {
                        setTagSelected(tag, true)
                        notifyPropertyChanged(BR.showHeading)
                        refreshSuggestions()
                        notifyChange()
                        this.interaction.onChange()
                        layoutState = computeLayoutState()
                        notifyPropertyChanged(BR.layoutState)
                        // Clears the typed text once the tag is added.
                        this.interaction.onClearInput()
                    }
                }
                binding.tagInput.setFocus(false)
            }
        }
        // Replaces the click listener that TagInputLayout set on itself, so a tap on the input box
        // calls setFocus(false) instead.
        binding.tagInput.setOnClickListener {
            binding.tagInput.setFocus(false)
        }
        binding.tagInput.inputListener = TagInputHandler(tagSelectionViewInteraction, this)
        binding.setViewModel(viewModel)
        addView(root)
    }

    fun setFocus(isFocussed: Boolean) {
        binding.tagInput.setFocus(isFocussed)
    }

    override fun setData(new: ReviewTagSelectionData?) {
        viewModel.run {
            selectionData = new
            refreshSuggestions()
            notifyPropertyChanged(BR.showHeading)
            layoutState = computeLayoutState()
            notifyPropertyChanged(BR.layoutState)
            // Null fields fall back to defaults: 2 lines, no tag limit (-1), search from 2
            // characters, and tags up to 24 characters.
            maxLines = new?.maxLines ?: 2
            notifyPropertyChanged(BR.maxLines)
            maxTags = new?.maxSelectedTagCount ?: -1
            minQueryLength = new?.minCharacterForSearch ?: 2
            maxTagLength = new?.maxTagLength ?: 24
            notifyPropertyChanged(BR.suggestions)
            // A null selection list clears the selected tags.
            val tags = new?.selectedTags ?: ArrayList()
            setSelectedTags(tags)
            notifyChange()
        }
    }

    fun setSelectedTags(tags: ArrayList<ReviewTagItemData>) {
        viewModel.setSelectedTags(tags)
    }
}
