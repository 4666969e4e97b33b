package com.zomato.reviewsFeed.feedback.helpers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Building blocks shared by the feedback screens.
 */
object FeedbackClient {

    /**
     * The feedback page is a single vertical list.
     */
    @JvmStatic
    fun getLayoutManager(context: Context): RecyclerView.LayoutManager =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}
