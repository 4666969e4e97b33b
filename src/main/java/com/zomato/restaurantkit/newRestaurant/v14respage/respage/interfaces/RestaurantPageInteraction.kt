/*
 * Page-level callbacks that extend BaseRestaurantInteraction, so implementers must also handle
 * item-data changes. They cover scrolling to the top, selecting a review tag, retrying, changing
 * the subtitle, showing header timings and alerts, and querying whether the page has loaded.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.BaseRestaurantInteraction
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * Every member is abstract except onFullScreenClicked, whose default does nothing.
 */
interface RestaurantPageInteraction : BaseRestaurantInteraction {

  fun onScrollToTop()

  /**
   * The tag may be null.
   */
  fun onReviewTagSelected(position: Int, tag: ReviewTag?)

  fun isPageLoaded(): Boolean

  fun onRetryClicked()

  fun onSubtitleChanged(subtitle: String)

  fun showHeaderTimings(timingsData: RestaurantHeaderTimingsData)

  fun showAlert(alertData: AlertActionData)

  /** A video on the page went full screen. */
  fun onFullScreenClicked() {}
}
