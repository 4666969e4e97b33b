/*
 * Opens one review's post detail screen: createIntent stores the id under "post_id", and
 * createRepository builds a ReviewDetailRepo from postId, or an empty string when it is null. A
 * ReviewDetailObserver is registered with the shared ReviewUserActionObservable in onCreate and
 * removed in onDestroy, so it receives review actions only during that span.
 */
package com.zomato.reviewsFeed.reviewv2.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.PostDetailRepo
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.reviewv2.repo.ReviewDetailRepo
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable

class ReviewDetailActivity : FeedPostActivity() {

  override fun createRepository(): PostDetailRepo {
    return ReviewDetailRepo(
        CommonsKitHelper.createService(FeedApiService::class.java),
        postId ?: "",
    )
  }

  /**
   * A single instance per activity, so the object deleted in onDestroy is the one that was added.
   */
  private val observer = ReviewDetailObserver(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    showTitle(ResourceUtils.getString(R.string.review))
    ReviewUserActionObservable.getInstance().addObserver(observer)
  }

  override fun onDestroy() {
    // Removed before super.onDestroy so the shared observable stops holding this activity once it
    // is destroyed.
    ReviewUserActionObservable.getInstance().deleteObserver(observer)
    super.onDestroy()
  }

  companion object {
    @JvmStatic
    fun createIntent(
        activity: Activity,
        postId: String,
    ): Intent {
      val intent = Intent(activity, ReviewDetailActivity::class.java)
      intent.putExtra("post_id", postId)
      return intent
    }
  }
}
