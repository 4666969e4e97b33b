package com.zomato.library.mediakit.reviews.display.view

/**
 * The options offered on the user's own review: edit (option one), delete (option two) and
 * cancel (option three). The sheet's buttons and its outside listener use different names for the
 * same three options, so each name leads to the next: button, option, action.
 */
interface ReviewOptionListener {

    fun editSummaryFragment() = onOptionOne()

    fun deleteReview() = onOptionTwo()

    fun addSummaryFragment() = onOptionThree()

    fun onOptionOne() = onEditClicked()

    fun onOptionTwo() = onDeleteClicked()

    fun onOptionThree() = onCancelClicked()

    fun onEditClicked() {}

    fun onDeleteClicked() {}

    fun onCancelClicked() {}
}
