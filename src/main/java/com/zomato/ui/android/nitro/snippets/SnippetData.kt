/*
 * An observable snippet contract for data binding that exposes title, subtitle, rating and rating
 * color.
 */
package com.zomato.ui.android.nitro.snippets

import androidx.databinding.Observable

interface SnippetData : Observable {
    val titleText: CharSequence
    val rating: Float
    val ratingColor: Int
    val subtitleText: CharSequence
}
