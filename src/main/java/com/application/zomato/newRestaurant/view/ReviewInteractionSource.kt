/*
 * Labels where a review interaction began, each label carrying its source string.
 */
package com.application.zomato.newRestaurant.view

enum class ReviewInteractionSource(val source: String) {
    RATING_ICON("rating_icon"),
    TAB_ICON("tab_icon")
}
