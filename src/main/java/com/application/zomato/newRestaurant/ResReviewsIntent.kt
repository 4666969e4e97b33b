package com.application.zomato.newRestaurant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zomato.reviewsFeed.review.display.view.ReviewDisplayActivity

/**
 * Builds the intent of a restaurant's reviews screen; the bundle's extras (res_id and tracking
 * keys) become the screen's arguments.
 */
fun getResReviewsIntent(resId: Int, context: Context, bundle: Bundle?): Intent =
    Intent(context, ReviewDisplayActivity::class.java).apply {
        bundle?.let { putExtras(it) }
        putExtra("res_id", resId)
    }
