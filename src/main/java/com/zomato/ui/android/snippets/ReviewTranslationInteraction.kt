package com.zomato.ui.android.snippets

/**
 * Told the image URL of the service that translated a review, once a translation arrives.
 */
interface ReviewTranslationInteraction {
    fun onProviderImageUrl(url: String?)
}
