/*
 * Contract for a view that takes a nullable V2TagRatingData through one setter.
 */
package com.zomato.ui.atomiclib.snippets

interface RatingDataBindable {

    fun setRatingData(ratingData: V2TagRatingData?)
}
