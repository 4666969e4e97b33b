/*
 * Recycler item view model holding DetailedReviewTagLayoutData plus a tag click handler. setItem
 * casts its input, so a non-null value of another type throws ClassCastException, and it then
 * notifies bindings.
 */
package com.zomato.library.mediakit.reviews.views.viewmodels

import com.zomato.library.mediakit.reviews.display.data.DetailedReviewTagLayoutData
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagPillViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ReviewTagViewModel(val interaction: ReviewTagPillViewModel.ReviewTagHandler) : ItemViewModel() {
    var item: DetailedReviewTagLayoutData? = null

    override fun setItem(data: Any?) {
        item = data as DetailedReviewTagLayoutData?
        notifyChange()
    }
}
