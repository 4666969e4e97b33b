/*
 * Shows the review tag search bar and connects it to ReviewSearchViewModel. onCreateView reads the
 * restaurant id, source and already selected tags from the bundle, runs an empty search and binds
 * the view model, and onViewCreated sends typed or cleared text to the model. TagSelectionListener
 * lets the model write text back to the bar. When selection is done, it returns the selected tags
 * as RESULT_OK and finishes the host activity.
 */
package com.zomato.reviewsFeed.review.display.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.databinding.ReviewSearchBarBinding
import com.zomato.reviewsFeed.review.display.listeners.ReviewInteractionListener
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class ReviewSearchFragment : ViewModelFragment<ReviewSearchViewModel>() {
    private var binding: ReviewSearchBarBinding? = null

    override fun createViewModel(): ViewModel {
        return ReviewSearchViewModel(
            TagSelectionListener()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.review_search_fragment, container, false)
        // Saved state takes precedence over arguments when it holds "res_id"; this fragment never
        // writes any saved state, so a recreated one reads its arguments.
        val bundle = savedInstanceState?.takeIf { it.containsKey("res_id") } ?: arguments
        // Without a bundle the id falls back to 0 and the source to an empty string.
        initModel.restaurantId = bundle?.getInt("res_id") ?: 0
        initModel.source = bundle?.getString("source") ?: ""
        initModel.searchRepository.page = initModel.restaurantId
        // Searches with an empty query right away, so tags load without any typing.
        initModel.search("")
        // A missing extra, or one that is not an ArrayList, gives an empty list, so the model
        // never holds null tags.
        initModel.selectedTags = bundle?.getSerializable("key_selected_tags") as? ArrayList<SearchableTag> ?: ArrayList()
        initModel.updateSelectedTags()
        binding = ReviewSearchBarBinding.bind(view)
        binding?.setReviewSearchBarViewModel(initModel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.reviewSearchBar?.setEditTextFocus(true)
        binding?.reviewSearchBar?.setOnTextChangeListener(object : VSearchBar.SearchBarListener {
            override fun onTextChangeStarted() {

            }

            override fun onTextChanged(text: String) {
                initModel?.onTextChanged(text)
            }

            override fun onActionItemClicked(actionItemData: ActionItemData?) {
            }

            override fun onMicClicked() {
            }

            override fun onSearchTextCleared(clearedText: String) {
                // Clearing the bar is treated as typing an empty query.
                initModel?.onTextChanged("")
            }

            override fun onRightContainerCleared() {
            }

            override fun onTextDeleted(s: String?) {
            }
        })
    }

    inner class TagSelectionListener : ReviewInteractionListener {
        override fun onTextChanged(text: String) {
            binding?.reviewSearchBar?.text = text
            // Moves the cursor to the end of the text the model wrote, for example to 4 after
            // writing "cafe".
            binding?.reviewSearchBar?.setSelection(text.length)
        }

        override fun onSelectionDone() {
            val returnIntent = Intent()
            // The key matches what ReviewDisplayActivity.onActivityResult reads.
            returnIntent.putExtra("key_selected_tags", initModel.selectedTags)
            activity?.setResult(Activity.RESULT_OK, returnIntent)
            activity?.finish()
        }
    }

    companion object {
    }
}
