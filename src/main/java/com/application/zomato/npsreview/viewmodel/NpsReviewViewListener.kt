package com.application.zomato.npsreview.viewmodel

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

/**
 * What the survey screen offers besides the view model's page callbacks: the bottom buttons, the
 * loader and quit-prompt handling, closing, and the page items' answered states.
 */
interface NpsReviewViewListener {
    fun isBackEnabled(): Boolean

    fun onBottomRightButtonClick(pageMap: HashMap<String, ArrayList<ReviewTagItemData>>)

    fun onBottomLeftButtonClick()

    fun closeScreen()

    fun markQuitPrompted()

    fun postHideLoader()

    fun onEmptyAction()

    fun updateItems(items: List<PageItemState>, flag: Boolean)
}
