/*
 * Receives a rating tap: the chosen score and its id.
 */
package com.application.zomato.npsreview.viewmodel

interface RatingSelectionListener {
    fun onRatingSelected(currentScore: Int, id: Int)
}
