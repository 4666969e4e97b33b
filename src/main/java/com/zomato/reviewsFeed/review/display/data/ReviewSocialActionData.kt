package com.zomato.reviewsFeed.review.display.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.Review

/**
 * The like and comment row under a review.
 */
class ReviewSocialActionData(val review: Review) : UniversalRvData
