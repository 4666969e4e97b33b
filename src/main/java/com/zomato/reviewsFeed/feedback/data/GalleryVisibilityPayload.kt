/*
 * Serializable payload carrying a view visibility value that defaults to View.GONE.
 */
package com.zomato.reviewsFeed.feedback.data

import android.view.View
import java.io.Serializable

data class GalleryVisibilityPayload(var visibility: Int = View.GONE): Serializable
