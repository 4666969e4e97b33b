package com.zomato.reviewsFeed.review.display.data

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.RHScoreItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Wraps one rating score of the restaurant for the horizontal score list.
 */
class RHScoreItemRendererData(val rhScoreItemData: RHScoreItemData?) : UniversalRvData
